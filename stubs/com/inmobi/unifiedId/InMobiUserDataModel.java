// Stand-in for the InMobi SDK: the user data model type.
package com.inmobi.unifiedId;

public class InMobiUserDataModel {
}
