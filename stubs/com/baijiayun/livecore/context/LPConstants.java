// Stand-in for the BaiJiaYun live SDK (livecore, not served by any registry): the constants the app names.
package com.baijiayun.livecore.context;

public class LPConstants {
    public enum LPUserType { Student, Teacher }

    public enum LPEndType { PC, Android, iOS }

    public enum LPDeployType {
        Test, Beta, Product;

        public int getType() {
            return ordinal();
        }
    }
}
