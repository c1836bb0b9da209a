// Stand-in for the AppLovin SDK internals (com.applovin.impl, R8 names): the core SDK object, the
// type only.
package com.applovin.impl.sdk;

public class n_2 {
}
