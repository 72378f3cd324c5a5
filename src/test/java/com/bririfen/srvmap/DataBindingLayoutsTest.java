/*
 * Walks every R.layout field, keeps those the generated DataBinderMapperImpl resolves and inflates
 * each through DataBindingUtil. Each binding must be that layout's BindingImpl and be found again
 * from its root. Every public View field of its generated parent class must hold the view whose
 * id, turned into camel case, matches the field name. The count of bound layouts is fixed at 47,
 * so adding or removing a data-binding layout changes that expectation.
 */
package com.bririfen.srvmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririfen.n1cloudlib.vlcplay.activity.VLCPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Every layout the app's mapper knows inflates through DataBindingUtil into its own BindingImpl,
 * and each public view field of the binding holds the view of the id named like the field.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

  /**
   * Snake case to camel case, skipping empty parts: "tv_last_time" gives tvLastTime, or TvLastTime
   * with firstUpper.
   */
  private static String camel(String name, boolean firstUpper) {
    StringBuilder sb = new StringBuilder();
    for (String part : name.split("_")) {
      if (!part.isEmpty()) sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    }
    return firstUpper ? sb.toString() : Character.toLowerCase(sb.charAt(0)) + sb.substring(1);
  }

  @Test
  public void everyMappedLayoutBindsToItsClassWithItsViews() throws Exception {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
    LayoutInflater inflater = activity.getLayoutInflater();
    // VLCView works only inside the player screen
    LayoutInflater playerInflater = Robolectric.buildActivity(VLCPlayerActivity.class).get().getLayoutInflater();
    DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    Map<String, Integer> idByField = new HashMap<>();
    for (Field f : R.id.class.getFields()) {
      // Ids whose camel forms coincide collapse to one entry, and the later field wins.
      idByField.put(camel(f.getName(), false), f.getInt(null));
    }
    int bound = 0;
    for (Field f : R.layout.class.getFields()) {
      String name = f.getName();
      // The mapper keys layouts by the tag "layout/<name>_0"; a 0 result marks a layout it does
      // not know, which is skipped.
      int layoutId = mapper.getLayoutId("layout/" + name + "_0");
      if (layoutId == 0) continue;
      assertEquals(name, f.getInt(null), layoutId);
      ViewDataBinding binding = DataBindingUtil.inflate(
          name.equals("activity_vlcplayer") ? playerInflater : inflater, layoutId, new FrameLayout(activity), false);
      assertNotNull(name, binding);
      // For example, activity_vlcplayer must inflate to
      // com.bririfen.srvmap.databinding.ActivityVlcplayerBindingImpl.
      assertEquals(name, "com.bririfen.srvmap.databinding." + camel(name, true) + "BindingImpl",
          binding.getClass().getName());
      View root = binding.getRoot();
      assertNull(name + " root tag", root.getTag());
      assertSame(name, binding, DataBindingUtil.getBinding(root));
      // The view fields are declared on the generated parent of the Impl class, so the superclass
      // is scanned.
      for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
        int mod = field.getModifiers();
        if (!Modifier.isPublic(mod) || Modifier.isStatic(mod) || !View.class.isAssignableFrom(field.getType())) continue;
        View view = (View) field.get(binding);
        String where = name + "." + field.getName();
        assertNotNull(where, view);
        Integer id = idByField.get(field.getName());
        assertNotNull(where + " has no id", id);
        assertEquals(where, id.intValue(), view.getId());
        // The root itself may carry the field's id; findViewById is used only when it does not.
        assertSame(where, view, root.getId() == id ? root : root.findViewById(id));
      }
      bound++;
    }
    assertEquals(47, bound);
  }
}
