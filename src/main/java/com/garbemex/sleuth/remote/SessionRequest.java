package com.garbemex.sleuth.remote;

import com.codename1.io.ConnectionRequest;
import com.codename1.io.JSONParser;
import com.codename1.io.NetworkManager;
import com.codename1.ui.Display;
import com.garbemex.sleuth.model.User;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;

/**
 * Base request whose JSON response is read into a map
 * and used to fill in a ServiceResult.
 */
public class SessionRequest extends ConnectionRequest {

	/**
	 * Format of the dates found in the responses
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ssX");

	// Read the response into this Map as a JSON object
	protected Map<String, Object> jsonData = null;
	/**
	 * Filled by populateResponse; subclasses may replace it.
	 */
	protected ServiceResult response = new ServiceResult(); 

	/**
	 * Delegates to populateResponse() so subclasses can extend it
	 */
	@Override
	protected void postResponse() {
		populateResponse();
	}

	/**
	 * Populates the response handler
	 */
	protected void populateResponse() {
		// jsonData must be set before this runs. A missing value, or any value other than "true"
		// in any case, gives false.
		response.success = Boolean.parseBoolean((String) jsonData.get("successful"));
		response.errorMessage = (String) jsonData.get("message");
	}

	/**
	 * Parses the response body as JSON into jsonData
	 */
	@Override
	protected void readResponse(InputStream input) throws IOException {
		InputStreamReader jsonInput = new InputStreamReader(input);
		JSONParser parser = new JSONParser();
		// Parse the JSON
		jsonData = parser.parseJSON(jsonInput);
	}
	
	public ServiceResult getResponse() {
		return response;
	}
	
	public void execute(String operation, boolean isDone) throws RequestException {
		// Replaced by an empty string so messages don't read "null".
		if (operation == null) {
			operation = "";
		}
		
        try {
        	// Any exception here is rethrown as a RequestException that keeps only the message.
        	NetworkManager.getInstance().addToQueueAndWait(this);
        	// Off the EDT that wait ends before postResponse, queued on the EDT, has run: wait for it too.
        	if (!Display.getInstance().isEdt()) {
        		Display.getInstance().callSeriallyAndWait(new Runnable() {
        			public void run() {
        			}
        		});
        	}
        } catch (Exception e) {
        	throw new RequestException("Attempted to "+operation+", Error response: " + e.getMessage());
        }

    	// Any value other than 200, including other 2xx values, is treated as failure.
    	if(getResponseCode() != 200) {
    		throw new RequestException("Failed to " + operation + ", HTTP Response Code: " + getResponseCode());
    	}
	}

	protected void populateUser(User user) {
		// Guest users are skipped and keep their local values.
		if (user == null || user.username.equals("guest")) return; // no user to populate
		
		user.email = (String) jsonData.get("emailAddress");
		user.allowPrizeNotifications = Boolean
				.parseBoolean((String) jsonData.get("allowForPrizeNotifications"));
		user.allowPromotions = Boolean.parseBoolean((String) jsonData
				.get("allowForPromotions"));

		// JSON numbers arrive as Double, and longValue truncates: 12.9 becomes 12. A missing key
		// fails here.
		Double score = (Double) jsonData.get("totalScore");
		user.totalScore = score.longValue();
		
		score = (Double) jsonData.get("yearlyScore");
		user.yearlyScore = score.longValue();
		
		score = (Double) jsonData.get("monthlyScore");
		user.monthlyScore = score.longValue();
		
		String lastScoreSubmittedTime = (String) jsonData
				.get("lastScoreSubmittedTime");

		// A missing or unparsable time leaves the previous value in place. The trailing Z marks
		// the time as UTC.
		if (lastScoreSubmittedTime != null)
			try {
				user.lastScoreSubmittedTime = dateFormat
						.parse(lastScoreSubmittedTime);
			} catch (ParseException e) {
				System.err.println("Unable to parse date "
						+ lastScoreSubmittedTime);
			}

		score = (Double) jsonData.get("lastScore");
		user.lastScore = score.longValue();
		
		score = (Double) jsonData.get("numTokens");
		user.numTokens = score.longValue();

		// Called only after every field has been filled in.
		SleuthApi.setUser(user);
	}
	
}
