package com.garbemex.sleuth.util;

import com.codename1.io.ConnectionRequest;
import com.codename1.io.NetworkManager;

public class ConnectionChecker {
	/**
	 * Check if the remote game server is reachable by us
	 * 
	 * @return true if server got a valid response
	 */
	public static boolean isServerReachable() {
		ConnectionRequest request = new ConnectionRequest();
		request.setUrl(System.getProperty("sleuth.server.url", "https://www.puzzle-server.example:8443/gameapp/"));
		request.setPriority(ConnectionRequest.PRIORITY_CRITICAL);
		request.setFailSilently(true);

		NetworkManager.getInstance().addToQueueAndWait(request);
		// Only an exact 200 counts as reachable. Every other result returns false.
		return request.getResponseCode() == 200;
	}
}
