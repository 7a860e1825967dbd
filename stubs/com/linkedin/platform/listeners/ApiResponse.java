// Stand-in for the LinkedIn SDK's com.linkedin.platform.listeners.ApiResponse (not served): the reply
// of an API call.
package com.linkedin.platform.listeners;

public class ApiResponse {
}
