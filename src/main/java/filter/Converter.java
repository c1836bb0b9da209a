/*
 * Contract for turning one Glide resource into another, given the load's options.
 */
package filter;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public interface Converter {
   Resource convert(Resource resource, Options options);
}
