// Stand-in for the ads SDK's AdRequest, which no registry here serves: an ad service is not
// rebuilt. It carries nothing; only the members that MainActivity calls are here.
package com.google.android.gms.ads;

public class AdRequest {
	
	public static class Builder {
		
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
