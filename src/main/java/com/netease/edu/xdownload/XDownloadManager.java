package com.netease.edu.xdownload;

/**
 * The names the download engine's task database answers with (see TaskDatabase.query): its
 * columns, the broadcast sent when a task has finished, and the query that selects tasks.
 */
public class XDownloadManager {
    public static final String ACTION_DOWNLOAD_COMPLETE = "android.intent.action.XDOWNLOAD_COMPLETE";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_LOCAL_URI = "local_uri";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_REASON = "reason";
    public static final String COLUMN_TOTAL_SIZE = "total_size";
    public static final String COLUMN_BYTES_SO_FAR = "bytes_so_far";

    /**
     * Selects tasks by id and by status; an unset filter lets every task through.
     */
    public static class Query {
        private long id;
        private int statusFlags;

        public void setFilterById(long id) {
            this.id = id;
        }

        /**
         * flags: the status codes wanted, or-ed together, e.g. 24 for done (8) or failed (16).
         */
        public void setFilterByStatus(int flags) {
            statusFlags = flags;
        }

        public long getId() {
            return id;
        }

        public int getStatusFlags() {
            return statusFlags;
        }
    }
}
