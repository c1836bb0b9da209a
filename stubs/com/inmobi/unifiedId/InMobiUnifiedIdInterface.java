// Stand-in for the InMobi SDK: the unified id callback type.
package com.inmobi.unifiedId;

public interface InMobiUnifiedIdInterface {
}
