/*
 * Nested model of debris data with two sides. The owned side has three layers, each with a left
 * and a right piece. The full catalogue side has three layers, each with up to three priced
 * candidates. Fields are read only through getters, so instances are filled by deserialization,
 * and getData or any nested getter returns null when the JSON lacks that key.
 */
package com.example.administrator.crossingschool.UWorld.UEntity;

import com.google.gson.annotations.SerializedName;

public class debrisEntity {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean {
        private OwnDebrisBean ownDebris;
        private AllDebrisBean allDebris;
        public OwnDebrisBean getOwnDebris() { return ownDebris; }
        public AllDebrisBean getAllDebris() { return allDebris; }
        /**
         * Owned debris is split into three fixed layers; each layer is its own field rather than a
         * list, so there is no slot for a fourth layer.
         */
        public static class OwnDebrisBean {
            private OwnLayerBean layer1;
            private OwnLayerBean layer2;
            private OwnLayerBean layer3;
            public OwnLayerBean getLayer1() { return layer1; }
            public OwnLayerBean getLayer2() { return layer2; }
            public OwnLayerBean getLayer3() { return layer3; }
        }
        /**
         * One owned layer holds exactly two pieces, left and right.
         */
        public static class OwnLayerBean {
            private PieceBean left;
            private PieceBean right;
            public PieceBean getLeft() { return left; }
            public PieceBean getRight() { return right; }
        }
        public static class PieceBean {
            private String imagePath;
            private String debrisName;
            private String type;
            public String getImagePath() { return imagePath; }
            public String getDebrisName() { return debrisName; }
            public String getType() { return type; }
        }
        public static class AllDebrisBean {
            private AllLayerBean layer1;
            private AllLayerBean layer2;
            private AllLayerBean layer3;
            public AllLayerBean getLayer1() { return layer1; }
            public AllLayerBean getLayer2() { return layer2; }
            public AllLayerBean getLayer3() { return layer3; }
        }
        public static class AllLayerBean {
            /**
             * Gson maps the JSON keys "1", "2" and "3" onto these fields because those keys are
             * not valid Java identifiers.
             */
            @SerializedName("1") private CandidateBean _$1;
            @SerializedName("2") private CandidateBean _$2;
            @SerializedName("3") private CandidateBean _$3;
            public CandidateBean get_$1() { return _$1; }
            public CandidateBean get_$2() { return _$2; }
            public CandidateBean get_$3() { return _$3; }
        }
        /**
         * One purchasable piece with its id and an integer price; price reads as 0 when the key is
         * absent.
         */
        public static class CandidateBean {
            private String imagePath;
            private String debrisId;
            private int price;
            public String getImagePath() { return imagePath; }
            public String getDebrisId() { return debrisId; }
            public int getPrice() { return price; }
        }
    }
}
