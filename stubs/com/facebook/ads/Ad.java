/* Stand-in for the Facebook Audience Network SDK (no registry here serves it): only what the ad module calls. */
package com.facebook.ads;

public interface Ad {
}
