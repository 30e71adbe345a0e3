// Stand-in for the ad SDK's loader that wraps a resource loader.
package loading;

import resources.ResourceLoader;

public class LoaderImpl implements ResourceLoader {
    public final ResourceLoader delegate;

    public LoaderImpl(ResourceLoader delegate) {
        this.delegate = delegate;
    }
}
