/*
 * Template for one HTTP call with a typed response. execute builds an HttpRequest from getBaseUrl
 * plus getPath, adds the X-version header, an optional Authorization header and the subclass's
 * params, then submits it. Status updates return through a CallbackBridge to dispatchStatus.
 * dispatchStatus creates a response with createResponse, fills it according to the status, and
 * forwards it to the ResponseHandler. Subclasses supply the response type, path, params and
 * parsing.
 */
package com.torlevio.library.request.core;

import android.text.TextUtils;

import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.MessageManager;
import com.torlevio.library.request.core.RequestType.CallbackStatus;
import com.torlevio.library.net.request.HttpRequest;
import com.torlevio.library.net.request.BodyFormat.TransferMode;
import com.torlevio.library.util.AppLog;
import com.torlevio.library.util.ObjectUtils;

public abstract class BaseRequest<T extends BaseResponse> {
	protected String tag = getClass().getSimpleName();
	protected HttpRequest httpClient;
	protected ResponseHandler<T> responseHandler;
	private int count;

	public BaseRequest(ResponseHandler<T> responseHandler) {
		this.responseHandler = responseHandler;
	}

	/**
	 * START is forwarded with a null response. Every other status gets a new response, which has a
	 * ProgressInfo only in download or upload mode.
	 */
	void dispatchStatus(CallbackStatus status, RequestContext context) {
		T response = null;
		try {
			if (status != CallbackStatus.START) {
				response = createResponse();
				if (TransferMode.DOWNLOAD == httpClient.getMode() || TransferMode.UPLOAD == httpClient.getMode()) {
					response.progress = new ProgressInfo();
				}
			}
			if (status == CallbackStatus.SUCCESS) {
				RequestError error = context.getError();
				// A non-empty error message on success skips fillResponse, and the response
				// carries only that message. ResponseHandler then treats it as a failure unless
				// the message is exactly "success".
				if (error != null && !TextUtils.isEmpty(error.getErrorMessage())) {
					response.message = error.getErrorMessage();
					responseHandler.onStatus(status, response);
					return;
				} else {
					fillResponse(response, context);
				}
			} else if (status == CallbackStatus.ERROR || status == CallbackStatus.CANCEL) {
				fillError(response, context);
			} else if (status == CallbackStatus.PROGRESS) {
				// Progress is reported only for downloads or uploads, because only those got a
				// ProgressInfo above.
				if (response.progress == null) {
					AppLog.debug(tag, "no progress no docallBack:" + response);
					return;
				}
				fillProgress(response, context);
			}
			responseHandler.onStatus(status, response);
		} catch (Exception e) {
			e.printStackTrace();
			AppLog.error(tag, "doCallBack Exception:" + e.toString());
			if (status == CallbackStatus.SUCCESS) {
				// Only an exception during a success callback notifies the front end; on any other
				// status it is only logged.
				MessageManager.getInstance().sendToFront(-1728053244);
			}
		}
	}

	protected void fillResponse(T response, RequestContext context) {
		if (context != null) {
			ResultItem result = context.getResultAs(ResultItem.class);
			if (result != null) {
				response.code = result.getIntOrZero("code");
				response.message = result.getStringOrEmpty("message");
				response.description = result.getStringOrEmpty("description");
				response.error = context.getError();
				// Example: the message "invalid token" returns here with code and description set,
				// and parseResponse is skipped. A message of "" or "success" goes on to parsing.
				if (!TextUtils.isEmpty(response.message) && !"success".equals(response.message)) {
					return;
				}
				parseResponse(response, result);
			}
		}
	}

	protected void fillError(T response, RequestContext context) {
		if (context != null) {
			response.error = context.getError();
		}
	}

	protected void fillProgress(T response, RequestContext context) {
		response.progress.totalSize = context.getCompleteSize();
		response.progress.completeSize = context.getCurrentSize();
	}

	public final void execute() {
		count++;
		// A new HttpRequest is made on each call, so dispatchStatus reads the mode set by the
		// latest execute.
		httpClient = new HttpRequest(new CallbackBridge(this));
		httpClient.setCharset("UTF-8");
		String url = getBaseUrl() + getPath();
		httpClient.setUrl(url);
		httpClient.addHeader("X-version", AppConfig.get("x_version"));
		addAuthHeader();
		addParams();
		httpClient.submit();
	}

	protected String getBaseUrl() {
		return AppConfig.get("SERVICES_URL");
	}

	protected void addAuthHeader() {
		if (!ObjectUtils.isEmpty(AppConfig.get("Authorization"))) {
			httpClient.addHeader("Authorization", AppConfig.get("Authorization"));
		}
	}

	protected abstract T createResponse();

	protected abstract String getPath();

	protected abstract void addParams();

	protected abstract void parseResponse(T response, ResultItem result);

}
