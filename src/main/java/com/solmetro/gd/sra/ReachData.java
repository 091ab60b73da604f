/*
 * Holds the state of one REACH exchange: a token, the raw response JSON, a parsed ReachResponse,
 * and a ReachContext of labelled JSON payloads keyed by string. Each member is a plain getter or
 * setter with no checks, so every field stays null until it is set. The nested classes are inner
 * classes rather than static ones, so a ContextEntry needs an enclosing ReachContext, and a
 * ReachInfo or ReachDetail needs a ReachResponse, each of which in turn needs a ReachData.
 */
package com.solmetro.gd.sra;

import java.util.HashMap;

import org.json.JSONObject;

public class ReachData {
    private ReachContext context;
    private String token;
    private JSONObject responseJson;
    private ReachResponse reachResponse;

    public void setToken(String token) {
        this.token = token;
    }

    public ReachContext getContext() {
		return context;
	}

    public JSONObject getResponseJson() {
        return responseJson;
    }

    public String getToken() {
        return token;
    }

    public ReachResponse getReachResponse() {
        return reachResponse;
    }

    public void setReachResponse(ReachResponse reachResponse) {
        this.reachResponse = reachResponse;
    }

	public void setContext(ReachContext context) {
		this.context = context;
	}

    public void setResponseJson(JSONObject responseJson) {
        this.responseJson = responseJson;
    }

    public class ReachContext 
	{
		/**
		 * Starts as an empty map, so getEntries returns null only after setEntries(null). The live
		 * map is returned, so callers change this context directly.
		 */
		private HashMap<String, ContextEntry> entries = new HashMap<String, ContextEntry>();

		public HashMap<String, ContextEntry> getEntries() {
			return entries;
		}

		/**
		 * Replaces the map by reference, so later changes to the passed map show up here.
		 */
		public void setEntries(HashMap<String, ContextEntry> entries) {
			this.entries = entries;
		}

		/**
		 * The payload of an entry is what DelayedReachTask sends as a REACH request.
		 */
		public class ContextEntry {
			private String label;
			private JSONObject payload;

			public void setLabel(String label) {
				this.label = label;
			}

			public String getLabel() {
				return label;
			}

			public JSONObject getPayload() {
				return payload;
			}

			public void setPayload(JSONObject payload) {
				this.payload = payload;
			}
		}

	}

    public class ReachResponse {
        private JSONObject metadata;
        private JSONObject details;
        private JSONObject info;
        private ReachInfo reachInfo;
        private ReachDetail reachDetail;

        public void setInfo(JSONObject info) {
            this.info = info;
        }

        public JSONObject getDetails() {
            return details;
        }

        public JSONObject getMetadata() {
            return metadata;
        }

        public void setDetails(JSONObject details) {
            this.details = details;
        }

        public ReachInfo getReachInfo() {
            return reachInfo;
        }

        /**
         * Unlike the public setters, this one is package-private, so only code in
         * com.solmetro.gd.sra can attach parsed info; the same holds for setReachDetail.
         */
        void setReachInfo(ReachInfo reachInfo) {
            this.reachInfo = reachInfo;
        }

        public JSONObject getInfo() {
            return info;
        }

        public void setMetadata(JSONObject metadata) {
            this.metadata = metadata;
        }

        public ReachDetail getReachDetail() {
            return  reachDetail;
        }

        void setReachDetail(ReachDetail reachDetail) {
            this.reachDetail = reachDetail;
        }

        public class ReachInfo {
            /**
             * code has no setter and is package-private, so only code in this package can fill it,
             * by writing the field directly.
             */
            String code;
            public String getCode() {
                return code;
            }
        }

        public class ReachDetail {
            /**
             * As with code, status can be written only directly from within this package.
             */
            String status;
            public String getStatus() {
                return status;
            }
        }
    }
}
