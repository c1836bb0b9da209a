// Stand-in for the InMobi SDK: the init listener type.
package com.inmobi.sdk;

public interface SdkInitializationListener {

}
