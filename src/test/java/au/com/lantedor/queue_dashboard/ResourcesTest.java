/*
 * Robolectric tests that check the generated R class against the loaded resource table. One test
 * maps every id back to its nested type and field name. The other checks that the manifest label,
 * icon and theme, an integer, a color, theme attributes, a raw file and drawables all resolve.
 * Both tests share one application context and its Resources.
 */
package au.com.lantedor.queue_dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void everyIdInRNamesItsOwnResource() throws Exception {
    int seen = 0;
    // Reflection walks each nested R class; its fields are public static ints, so getInt(null)
    // reads them without an instance.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Dotted entry names such as Theme.App.SplashScreen appear in R with underscores, so dots
        // are swapped before comparing.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        seen++;
      }
    }
    // The fixed total fails the test whenever a resource is added or removed.
    assertEquals(57, seen);
  }

  @Test
  public void appAndItsResourcesLoad() throws Exception {
    ApplicationInfo app = context.getApplicationInfo();
    assertEquals(R.string.app_name, app.labelRes);
    assertEquals(R.mipmap.ic_launcher, app.icon);
    assertEquals(R.style.AppTheme, app.theme);
    assertEquals("Queue Dashboard", app.loadLabel(context.getPackageManager()).toString());

    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));

    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.AppTheme, true);
    TypedArray primary = theme.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary});
    assertEquals(0xff023c69, primary.getColor(0, 0));
    // Force is true, so the splash style's windowBackground overrides AppTheme's.
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedArray window = theme.obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
    assertEquals(R.color.splashscreen_background, window.getResourceId(0, 0));

    try (InputStream keep = res.openRawResource(R.raw.keep)) {
      assertNotNull(keep);
    }
    assertNotNull(res.getDrawable(R.drawable.splashscreen_logo, null));
    assertNotNull(res.getDrawable(R.mipmap.ic_launcher, null));
  }
}
