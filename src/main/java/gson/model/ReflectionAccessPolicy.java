/*
 * Supplies a Gson reflection filter result to whoever implements this policy.
 */
package gson.model;

import com.google.gson.ReflectionAccessFilter;

public interface ReflectionAccessPolicy {
    ReflectionAccessFilter.FilterResult filterResult();
}
