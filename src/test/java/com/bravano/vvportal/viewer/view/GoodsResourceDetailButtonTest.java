/*
 * Checks the goods resource button, built from a layout and in code, and its view binding. The
 * tests cover which views it binds to which fields, how it reports a missing or mistyped view, and
 * that unbinding clears the fields once.
 */
package com.bravano.vvportal.viewer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.touchv.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodsResourceDetailButtonTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * Builds a bare view tree from the given children for the binding to search.
   */
  private FrameLayout source(View... children) {
    FrameLayout source = new FrameLayout(context);
    for (View child : children) {
      source.addView(child);
    }
    return source;
  }

  /**
   * Sets the id and returns the same view, so views can be built inline.
   */
  private <T extends View> T withId(T view, int id) {
    view.setId(id);
    return view;
  }

  @Test
  public void inflatedButtonShowsItsWordAndIcon() {
    // Inflated with no parent; the button is found inside the caller layout by its id.
    View caller = LayoutInflater.from(context).inflate(R.layout.goods_button_caller, null);
    GoodsResourceDetailButton button = caller.findViewById(R.id.goods_button);

    button.setText("Buy");
    button.setIcon(android.R.drawable.ic_menu_add);

    assertEquals("Buy", ((TextView) button.findViewById(R.id.tv_goods_btn)).getText().toString());
    ImageView icon = button.findViewById(R.id.iv_goods_btn);
    // Drawables from the same resource are separate objects but share a constant state, so the
    // constant states are compared.
    assertSame(context.getDrawable(android.R.drawable.ic_menu_add).getConstantState(),
        icon.getDrawable().getConstantState());
    // Print comes from the layout, since the test never sets it.
    assertEquals("Print", button.printbtn.getText().toString());
  }

  @Test
  public void buttonBuiltInCodeShowsItsWordAndIcon() {
    GoodsResourceDetailButton button = new GoodsResourceDetailButton(context);

    button.setText("Buy");
    button.setIcon(android.R.drawable.ic_menu_add);

    assertEquals("Buy", ((TextView) button.findViewById(R.id.tv_goods_btn)).getText().toString());
    assertNotNull(((ImageView) button.findViewById(R.id.iv_goods_btn)).getDrawable());
  }

  @Test
  public void bindingLeavesTheOptionalPrintButtonNullAndNamesAMissingField() {
    GoodsResourceDetailButton button = new GoodsResourceDetailButton(context);
    ImageView icon = withId(new ImageView(context), R.id.iv_goods_btn);
    TextView title = withId(new TextView(context), R.id.tv_goods_btn);

    // The source has no print view, yet binding succeeds and leaves printbtn null, so that view is
    // optional, unlike title and icon.
    new GoodsResourceDetailButton_ViewBinding(button, source(icon, title));
    assertSame(title, button.title);
    assertSame(icon, button.icon);
    assertNull(button.printbtn);

    // A source with only an icon lacks the title; the error names the field.
    IllegalStateException missing = assertThrows(IllegalStateException.class,
        () -> new GoodsResourceDetailButton_ViewBinding(button, source(new ImageView(context))));
    assertTrue(missing.getMessage().contains("field 'title'"));
    // An ImageView carrying the title's id fails too, and the error again names title.
    IllegalStateException wrongType = assertThrows(IllegalStateException.class,
        () -> new GoodsResourceDetailButton_ViewBinding(button,
            source(withId(new ImageView(context), R.id.tv_goods_btn))));
    assertTrue(wrongType.getMessage().contains("field 'title'"));
  }

  @Test
  public void unbindClearsTheFieldsOnce() {
    GoodsResourceDetailButton button = new GoodsResourceDetailButton(context);
    // Binds against the button itself, whose own children include the print view.
    GoodsResourceDetailButton_ViewBinding binding = new GoodsResourceDetailButton_ViewBinding(button, button);
    assertNotNull(button.printbtn);

    binding.unbind();
    assertNull(button.title);
    assertNull(button.printbtn);
    assertNull(button.icon);
    // A second unbind throws, so each binding can be unbound only once.
    assertThrows(IllegalStateException.class, binding::unbind);
  }
}
