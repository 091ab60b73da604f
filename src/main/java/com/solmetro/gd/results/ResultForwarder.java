package com.solmetro.gd.results;

import com.solmetro.gd.nettasks.ResponseCallback;

// Forwards a response to the owner's listener under this request's id, then lets the owner finish the request.
class ResultForwarder implements ResponseCallback {

	final ServiceRegistry owner;
	final int requestId;

	ResultForwarder(ServiceRegistry owner, int requestId) {
		this.owner = owner;
		this.requestId = requestId;
	}

	@Override
	public void onResult(boolean success, int errCode, String errMsg) {
		// The listener is checked for null here, but finishRequest runs either way, so the request
		// always completes. errCode is not passed on.
		if (owner.statusListener != null)
			owner.statusListener.onStatus(success, requestId, errMsg);
		owner.finishRequest();
	}

}
