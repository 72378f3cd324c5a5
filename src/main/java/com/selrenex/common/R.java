package com.selrenex.common;

public final class R {
  private R() {
  }

  public static final class anim {
    public static final int slide_in_bottom = 2130772032;

    public static final int slide_out_bottom = 2130772033;

    public static final int slide_right_in_bottom = 2130772034;

    public static final int slide_right_out_bottom = 2130772035;

    private anim() {
    }
  }

  public static final class drawable {
    public static final int color_8a8a8a_round10dp = 2131230883;

    public static final int ic_black_back = 2131231087;

    public static final int ic_no_data = 2131231145;

    private drawable() {
    }
  }

  public static final class id {
    public static final int TextViewInfo = 2131361832;

    public static final int iv_gift = 2131362304;

    public static final int ll_custom = 2131362342;

    public static final int ll_empty = 2131362346;

    public static final int ll_error = 2131362347;

    public static final int ll_loading = 2131362348;

    public static final int ll_placeholder = 2131362354;

    public static final int ll_timeout = 2131362361;

    public static final int lv = 2131362377;

    public static final int tv_empty = 2131362802;

    public static final int view_animate = 2131362891;

    private id() {
    }
  }

  public static final class layout {
    public static final int layout_animate = 2131558579;

    public static final int layout_custom = 2131558581;

    public static final int layout_custom_error = 2131558582;

    public static final int layout_empty = 2131558584;

    public static final int layout_empty_gray = 2131558586;

    public static final int layout_error = 2131558587;

    public static final int layout_loading = 2131558588;

    public static final int layout_placeholder = 2131558593;

    public static final int layout_timeout = 2131558601;

    public static final int layout_x = 2131558602;

    public static final int toast_reminder = 2131558694;

    private layout() {
    }
  }

  public static final class style {
    public static final int WxTheme = 2132018317;

    public static final int bottomSheet_animation = 2132018319;

    public static final int dialog = 2132018322;

    public static final int dialogActivity = 2132018323;

    public static final int rightSheet_animation = 2132018326;

    private style() {
    }
  }
}
