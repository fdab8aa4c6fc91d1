/*
 * Fluent helper over a content view: with() wraps it, id() selects a child by findViewById, and
 * every later call acts on that selected child and returns this for chaining. Calls made before
 * id(), or after an id that matched nothing, find a null view and do nothing.
 */
package com.example.administrator.crossingschool.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class QueryCopy {

    /**
     * Current target; replaced by each id() call.
     */
    private  View view;

    private final View contentView;

    private QueryCopy(View contentView) {
        this.contentView = contentView;
    }
    public View contentView() {
        return contentView;
    }




    public static QueryCopy with(View contentView) {
        return new QueryCopy(contentView);
    }
    public QueryCopy id(int id) {

        view = contentView.findViewById(id);
        return this;
    }


    public View view() {
        return view;
    }

    public QueryCopy image(int res) {
        // instanceof is false for null, so a missing view is also skipped.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(res);
        }
        return this;
    }
    public QueryCopy visible() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        return this;
    }
    public QueryCopy gone() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    public QueryCopy invisible() {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public QueryCopy clicked(View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }
    public QueryCopy text(CharSequence txt) {
        if (view != null && view instanceof TextView) {
            ((TextView) view).setText(txt);
        }
        return this;
    }


    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public QueryCopy visibility(int visible) {
        if (null!=view){
            view.setVisibility(visible);
        }
        return this;
    }

    public QueryCopy enable(boolean enabled) {

        if (view != null) {
            view.setEnabled(enabled);
        }

        return this;
    }

}
