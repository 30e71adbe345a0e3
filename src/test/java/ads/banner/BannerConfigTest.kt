/*
 * Checks BannerConfig.Builder under Robolectric. A build with nothing set must carry each shared
 * DEFAULT object, no styles, legacy binding off, a zero visibility ratio and the default of each
 * of the two BannerFlags. A later build must take the AdModel and Style assigned to the builder.
 * It also checks the colour given by the drawable factory.
 */
package ads.banner

import android.app.Application
import beacons.Beacon
import com.yandex.mobile.ads.impl.xx
import flags.BannerFlags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import style.Style

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerConfigTest {

    @Test
    fun builderFillsDefaultsAndFlagsAndSharesBeacons() {
        val builder = BannerConfig.Builder(xx())
        val cfg = builder.build()
        assertSame(BannerMode.DEFAULT, cfg.mode)
        assertSame(Renderer.DEFAULT, cfg.renderer)
        assertSame(DrawableProvider.FACTORY, cfg.drawableCache)
        assertSame(RefreshListener.DEFAULT, cfg.refreshListener)
        assertSame(StateListener.DEFAULT_LISTENER, cfg.clickListener)
        assertSame(VisibilityCallback.DEFAULT_CALLBACK, cfg.closeHandler)
        assertSame(AdModel.DEFAULT, cfg.lifecycle)
        assertSame(Style.DEFAULT, cfg.defaultStyle)
        assertTrue(cfg.styles.isEmpty())
        assertFalse(cfg.bindingLegacy)
        assertEquals(0f, cfg.minVisibleRatio)
        assertEquals(BannerFlags.HYPHENATION_SUPPORT_ENABLED.defaultValue, cfg.hyphenationEnabled)
        assertEquals(BannerFlags.VISUAL_ERRORS_ENABLED.defaultValue, cfg.visualErrorsEnabled)
        val beacon = Beacon()
        builder.beacons.add(beacon)
        // The beacon is added after cfg was built, so this passes only if cfg keeps the builder's
        // own list rather than a copy.
        assertEquals(listOf(beacon), cfg.adBeacons)

        val model = AdModel(); val style = Style()
        builder.adModel = model; builder.style = style
        val custom = builder.build()
        assertSame(model, custom.lifecycle)
        assertSame(style, custom.defaultStyle)
    }

    @Test
    fun drawableFactoryGivesColourDrawable() {
        // An opaque ARGB colour packed into an Int must come back unchanged as the drawable's
        // colour.
        assertEquals(0xFF112233.toInt(), DrawableProvider.FACTORY.getDrawable(0xFF112233.toInt()).color)
    }
}
