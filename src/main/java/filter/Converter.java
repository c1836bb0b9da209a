package filter;

import options.Options;

import resource.Resource;

/**
 * Converts a resource under the given options and returns the converted resource.
 */
public interface Converter {
   Resource convert(Resource resource, Options options);
}
