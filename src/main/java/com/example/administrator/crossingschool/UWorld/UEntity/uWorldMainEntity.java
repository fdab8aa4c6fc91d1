/*
 * Main response for the world view. Its data block holds the current trip id, gem and coin counts,
 * the trip image and status, the nodes of that trip, and a list of other trip ids. The top-level
 * error code and message have no getters, so callers can reach only getData.
 */
package com.example.administrator.crossingschool.UWorld.UEntity;

import java.util.List;

public class uWorldMainEntity {
    private String errorCode;
    private String message;
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean {
        private String tripId;
        /**
         * ugem and ucoin are primitives, so a missing key reads as 0, not null.
         */
        private int ugem;
        private int ucoin;
        private String tripImage;
        private String status;
        private List<TripNodesBean> tripNodes;
        private List<TripListBean> tripList;
        public String getTripId() { return tripId; }
        public int getUgem() { return ugem; }
        public int getUcoin() { return ucoin; }
        public String getTripImage() { return tripImage; }
        public String getStatus() { return status; }
        public List<TripNodesBean> getTripNodes() { return tripNodes; }
        public List<TripListBean> getTripList() { return tripList; }
        /**
         * One node of a trip; sort is an int ordering key, while the status flags, ids and video
         * path all arrive as strings and are not parsed here.
         */
        public static class TripNodesBean {
            private int sort;
            private String status;
            private String ticketStatus;
            private String videoStatus;
            private String debrisStatus;
            private String nodeImage;
            private String nodeName;
            private String openRemark;
            private String nodeId;
            private String nodeVideo;
            public int getSort() { return sort; }
            public String getStatus() { return status; }
            public String getTicketStatus() { return ticketStatus; }
            public String getVideoStatus() { return videoStatus; }
            public String getDebrisStatus() { return debrisStatus; }
            public String getNodeImage() { return nodeImage; }
            public String getNodeName() { return nodeName; }
            public String getOpenRemark() { return openRemark; }
            public String getNodeId() { return nodeId; }
            public String getNodeVideo() { return nodeVideo; }
        }
        /**
         * Only the trip id is kept for each listed trip.
         */
        public static class TripListBean {
            private String tripId;
            public String getTripId() { return tripId; }
        }
    }
}
