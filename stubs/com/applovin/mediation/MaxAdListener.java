// Stand-in for the ad SDK's (com.applovin) ad listener type.
package com.applovin.mediation;

public interface MaxAdListener {
}
