// Stand-in for the Gensee live-class SDK (not served by any registry; no Gensee server here): answer card (type only).
package com.gensee.card;

public class Card {
}
