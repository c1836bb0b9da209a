// Stand-in for the Vungle (Liftoff) SDK (R8 names): an ad loader step; its task bridge.
package je;

import com.vungle.ads.internal.load.BaseAdLoader;
import he.m_2;

public class d_2 {
    public static void b(BaseAdLoader loader, m_2 payload) {
    }
}
