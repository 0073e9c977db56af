package com.ai.faceswapapp.facesnap;

public final class R {
  private R() {
  }

  public static final class anim {
    public static final int dialog_bottom_in = 0x7f01001f;

    public static final int dialog_bottom_out = 0x7f010020;

    public static final int dialog_scale_in = 0x7f010021;

    public static final int dialog_scale_out = 0x7f010022;

    public static final int dialog_top_in = 0x7f010023;

    public static final int dialog_top_out = 0x7f010024;

    public static final int my_slide_in_right = 0x7f01002b;

    public static final int my_slide_out_left = 0x7f01002c;

    public static final int my_slide_out_right = 0x7f01002d;

    public static final int my_slide_out_translate = 0x7f01002e;

    private anim() {
    }
  }

  public static final class attr {
    public static final int blk_alpha = 0x7f04007d;

    public static final int blk_blurRadius = 0x7f04007e;

    public static final int blk_cornerRadius = 0x7f04007f;

    public static final int blk_downscaleFactor = 0x7f040080;

    public static final int blk_fps = 0x7f040081;

    public static final int blurOverlayColor = 0x7f040082;

    public static final int border_thickness = 0x7f040086;

    public static final int circularimage_border_color = 0x7f04011a;

    public static final int circularimage_border_width = 0x7f04011b;

    public static final int corner_radius = 0x7f04017a;

    public static final int cy_color_indicator = 0x7f04018e;

    public static final int cy_height_indicator = 0x7f04018f;

    public static final int cy_radius_indicator = 0x7f040190;

    public static final int cy_scrollable = 0x7f040191;

    public static final int cy_space_horizontal = 0x7f040192;

    public static final int cy_space_vertical = 0x7f040193;

    public static final int cy_textColorNormal = 0x7f040194;

    public static final int cy_textColorSelected = 0x7f040195;

    public static final int cy_width_indicator_max = 0x7f040196;

    public static final int cy_width_indicator_selected = 0x7f040197;

    public static final int delete_line_color = 0x7f04019f;

    public static final int delete_line_width = 0x7f0401a0;

    public static final int delete_off_dp = 0x7f0401a1;

    public static final int gradient_animate = 0x7f040212;

    public static final int gradient_direction = 0x7f040213;

    public static final int gradient_endColor = 0x7f040214;

    public static final int gradient_end_border_color = 0x7f040215;

    public static final int gradient_end_fill_color = 0x7f040216;

    public static final int gradient_speed = 0x7f040217;

    public static final int gradient_startColor = 0x7f040218;

    public static final int gradient_start_border_color = 0x7f040219;

    public static final int gradient_start_fill_color = 0x7f04021a;

    public static final int indicator_color = 0x7f040249;

    public static final int indicator_height = 0x7f04024a;

    public static final int indicator_nestscrollview_colorNormal = 0x7f04024b;

    public static final int indicator_nestscrollview_colorSelected = 0x7f04024c;

    public static final int indicator_nestscrollview_corners = 0x7f04024d;

    public static final int indicator_nestscrollview_count = 0x7f04024e;

    public static final int indicator_nestscrollview_heightNormal = 0x7f04024f;

    public static final int indicator_nestscrollview_heightSelected = 0x7f040250;

    public static final int indicator_nestscrollview_margin = 0x7f040251;

    public static final int indicator_nestscrollview_radiusNormal = 0x7f040252;

    public static final int indicator_nestscrollview_radiusSelected = 0x7f040253;

    public static final int indicator_nestscrollview_selectedPosition = 0x7f040254;

    public static final int indicator_nestscrollview_style = 0x7f040255;

    public static final int indicator_nestscrollview_widthNormal = 0x7f040256;

    public static final int indicator_nestscrollview_widthSelected = 0x7f040257;

    public static final int indicator_style = 0x7f040258;

    public static final int indicator_visible_count = 0x7f040259;

    public static final int indicator_width = 0x7f04025a;

    public static final int language_text = 0x7f04027e;

    public static final int mrl_rippleAlpha = 0x7f04033e;

    public static final int mrl_rippleBackground = 0x7f04033f;

    public static final int mrl_rippleColor = 0x7f040340;

    public static final int mrl_rippleDelayClick = 0x7f040341;

    public static final int mrl_rippleDimension = 0x7f040342;

    public static final int mrl_rippleDuration = 0x7f040343;

    public static final int mrl_rippleFadeDuration = 0x7f040344;

    public static final int mrl_rippleHover = 0x7f040345;

    public static final int mrl_rippleInAdapter = 0x7f040346;

    public static final int mrl_rippleOverlay = 0x7f040347;

    public static final int mrl_ripplePersistent = 0x7f040348;

    public static final int mrl_rippleRoundedCorners = 0x7f040349;

    public static final int mv_backgroundColor = 0x7f04034b;

    public static final int mv_cornerRadius = 0x7f04034c;

    public static final int mv_isRadiusHalfHeight = 0x7f04034d;

    public static final int mv_isWidthHeightEqual = 0x7f04034e;

    public static final int mv_strokeColor = 0x7f04034f;

    public static final int mv_strokeWidth = 0x7f040350;

    public static final int my_round_image_corner = 0x7f040351;

    public static final int ripple_circle_color = 0x7f0403a8;

    public static final int ripple_circle_count = 0x7f0403a9;

    public static final int ripple_circle_min_radius = 0x7f0403aa;

    public static final int ripple_circle_start = 0x7f0403ab;

    public static final int ripple_circle_stroke_width = 0x7f0403ac;

    public static final int ripple_circle_style = 0x7f0403ad;

    public static final int ripple_speed = 0x7f0403ae;

    public static final int style_bitmap_src = 0x7f0403f8;

    public static final int style_line_padding = 0x7f0403f9;

    public static final int text_color_normal = 0x7f040450;

    public static final int text_color_selected = 0x7f040451;

    public static final int text_size = 0x7f040452;

    public static final int tl_bar_color = 0x7f040477;

    public static final int tl_bar_stroke_color = 0x7f040478;

    public static final int tl_bar_stroke_width = 0x7f040479;

    public static final int tl_divider_color = 0x7f04047a;

    public static final int tl_divider_padding = 0x7f04047b;

    public static final int tl_divider_width = 0x7f04047c;

    public static final int tl_iconGravity = 0x7f04047d;

    public static final int tl_iconHeight = 0x7f04047e;

    public static final int tl_iconMargin = 0x7f04047f;

    public static final int tl_iconVisible = 0x7f040480;

    public static final int tl_iconWidth = 0x7f040481;

    public static final int tl_indicator_anim_duration = 0x7f040482;

    public static final int tl_indicator_anim_enable = 0x7f040483;

    public static final int tl_indicator_bounce_enable = 0x7f040484;

    public static final int tl_indicator_color = 0x7f040485;

    public static final int tl_indicator_corner_radius = 0x7f040486;

    public static final int tl_indicator_gravity = 0x7f040487;

    public static final int tl_indicator_height = 0x7f040488;

    public static final int tl_indicator_margin_bottom = 0x7f040489;

    public static final int tl_indicator_margin_left = 0x7f04048a;

    public static final int tl_indicator_margin_right = 0x7f04048b;

    public static final int tl_indicator_margin_top = 0x7f04048c;

    public static final int tl_indicator_style = 0x7f04048d;

    public static final int tl_indicator_width = 0x7f04048e;

    public static final int tl_indicator_width_equal_title = 0x7f04048f;

    public static final int tl_tab_padding = 0x7f040490;

    public static final int tl_tab_space_equal = 0x7f040491;

    public static final int tl_tab_width = 0x7f040492;

    public static final int tl_textAllCaps = 0x7f040493;

    public static final int tl_textBold = 0x7f040494;

    public static final int tl_textSelectColor = 0x7f040495;

    public static final int tl_textUnselectColor = 0x7f040496;

    public static final int tl_textsize = 0x7f040497;

    public static final int tl_underline_color = 0x7f040498;

    public static final int tl_underline_gravity = 0x7f040499;

    public static final int tl_underline_height = 0x7f04049a;

    public static final int two_color_endColor = 0x7f0404b8;

    public static final int two_color_startColor = 0x7f0404b9;

    public static final int vpi_orientation = 0x7f0404c6;

    public static final int vpi_rtl = 0x7f0404c7;

    public static final int vpi_slide_mode = 0x7f0404c8;

    public static final int vpi_slider_checked_color = 0x7f0404c9;

    public static final int vpi_slider_normal_color = 0x7f0404ca;

    public static final int vpi_slider_radius = 0x7f0404cb;

    public static final int vpi_style = 0x7f0404cc;

    private attr() {
    }
  }

  public static final class color {
    public static final int alpha_black_0_percent = 0x7f06001b;

    public static final int alpha_black_100_percent = 0x7f06001c;

    public static final int alpha_black_10_percent = 0x7f06001d;

    public static final int alpha_black_11_percent = 0x7f06001e;

    public static final int alpha_black_12_percent = 0x7f06001f;

    public static final int alpha_black_13_percent = 0x7f060020;

    public static final int alpha_black_14_percent = 0x7f060021;

    public static final int alpha_black_15_percent = 0x7f060022;

    public static final int alpha_black_16_percent = 0x7f060023;

    public static final int alpha_black_17_percent = 0x7f060024;

    public static final int alpha_black_18_percent = 0x7f060025;

    public static final int alpha_black_19_percent = 0x7f060026;

    public static final int alpha_black_1_percent = 0x7f060027;

    public static final int alpha_black_20_percent = 0x7f060028;

    public static final int alpha_black_21_percent = 0x7f060029;

    public static final int alpha_black_22_percent = 0x7f06002a;

    public static final int alpha_black_23_percent = 0x7f06002b;

    public static final int alpha_black_24_percent = 0x7f06002c;

    public static final int alpha_black_25_percent = 0x7f06002d;

    public static final int alpha_black_26_percent = 0x7f06002e;

    public static final int alpha_black_27_percent = 0x7f06002f;

    public static final int alpha_black_28_percent = 0x7f060030;

    public static final int alpha_black_29_percent = 0x7f060031;

    public static final int alpha_black_2_percent = 0x7f060032;

    public static final int alpha_black_30_percent = 0x7f060033;

    public static final int alpha_black_31_percent = 0x7f060034;

    public static final int alpha_black_32_percent = 0x7f060035;

    public static final int alpha_black_33_percent = 0x7f060036;

    public static final int alpha_black_34_percent = 0x7f060037;

    public static final int alpha_black_35_percent = 0x7f060038;

    public static final int alpha_black_36_percent = 0x7f060039;

    public static final int alpha_black_37_percent = 0x7f06003a;

    public static final int alpha_black_38_percent = 0x7f06003b;

    public static final int alpha_black_39_percent = 0x7f06003c;

    public static final int alpha_black_3_percent = 0x7f06003d;

    public static final int alpha_black_40_percent = 0x7f06003e;

    public static final int alpha_black_41_percent = 0x7f06003f;

    public static final int alpha_black_42_percent = 0x7f060040;

    public static final int alpha_black_43_percent = 0x7f060041;

    public static final int alpha_black_44_percent = 0x7f060042;

    public static final int alpha_black_45_percent = 0x7f060043;

    public static final int alpha_black_46_percent = 0x7f060044;

    public static final int alpha_black_47_percent = 0x7f060045;

    public static final int alpha_black_48_percent = 0x7f060046;

    public static final int alpha_black_49_percent = 0x7f060047;

    public static final int alpha_black_4_percent = 0x7f060048;

    public static final int alpha_black_50_percent = 0x7f060049;

    public static final int alpha_black_51_percent = 0x7f06004a;

    public static final int alpha_black_52_percent = 0x7f06004b;

    public static final int alpha_black_53_percent = 0x7f06004c;

    public static final int alpha_black_54_percent = 0x7f06004d;

    public static final int alpha_black_55_percent = 0x7f06004e;

    public static final int alpha_black_56_percent = 0x7f06004f;

    public static final int alpha_black_57_percent = 0x7f060050;

    public static final int alpha_black_58_percent = 0x7f060051;

    public static final int alpha_black_59_percent = 0x7f060052;

    public static final int alpha_black_5_percent = 0x7f060053;

    public static final int alpha_black_60_percent = 0x7f060054;

    public static final int alpha_black_61_percent = 0x7f060055;

    public static final int alpha_black_62_percent = 0x7f060056;

    public static final int alpha_black_63_percent = 0x7f060057;

    public static final int alpha_black_64_percent = 0x7f060058;

    public static final int alpha_black_65_percent = 0x7f060059;

    public static final int alpha_black_66_percent = 0x7f06005a;

    public static final int alpha_black_67_percent = 0x7f06005b;

    public static final int alpha_black_68_percent = 0x7f06005c;

    public static final int alpha_black_69_percent = 0x7f06005d;

    public static final int alpha_black_6_percent = 0x7f06005e;

    public static final int alpha_black_70_percent = 0x7f06005f;

    public static final int alpha_black_71_percent = 0x7f060060;

    public static final int alpha_black_72_percent = 0x7f060061;

    public static final int alpha_black_73_percent = 0x7f060062;

    public static final int alpha_black_74_percent = 0x7f060063;

    public static final int alpha_black_75_percent = 0x7f060064;

    public static final int alpha_black_76_percent = 0x7f060065;

    public static final int alpha_black_77_percent = 0x7f060066;

    public static final int alpha_black_78_percent = 0x7f060067;

    public static final int alpha_black_79_percent = 0x7f060068;

    public static final int alpha_black_7_percent = 0x7f060069;

    public static final int alpha_black_80_percent = 0x7f06006a;

    public static final int alpha_black_81_percent = 0x7f06006b;

    public static final int alpha_black_82_percent = 0x7f06006c;

    public static final int alpha_black_83_percent = 0x7f06006d;

    public static final int alpha_black_84_percent = 0x7f06006e;

    public static final int alpha_black_85_percent = 0x7f06006f;

    public static final int alpha_black_86_percent = 0x7f060070;

    public static final int alpha_black_87_percent = 0x7f060071;

    public static final int alpha_black_88_percent = 0x7f060072;

    public static final int alpha_black_89_percent = 0x7f060073;

    public static final int alpha_black_8_percent = 0x7f060074;

    public static final int alpha_black_90_percent = 0x7f060075;

    public static final int alpha_black_91_percent = 0x7f060076;

    public static final int alpha_black_92_percent = 0x7f060077;

    public static final int alpha_black_93_percent = 0x7f060078;

    public static final int alpha_black_94_percent = 0x7f060079;

    public static final int alpha_black_95_percent = 0x7f06007a;

    public static final int alpha_black_96_percent = 0x7f06007b;

    public static final int alpha_black_97_percent = 0x7f06007c;

    public static final int alpha_black_98_percent = 0x7f06007d;

    public static final int alpha_black_99_percent = 0x7f06007e;

    public static final int alpha_black_9_percent = 0x7f06007f;

    public static final int alpha_white_0_percent = 0x7f060080;

    public static final int alpha_white_100_percent = 0x7f060081;

    public static final int alpha_white_10_percent = 0x7f060082;

    public static final int alpha_white_11_percent = 0x7f060083;

    public static final int alpha_white_12_percent = 0x7f060084;

    public static final int alpha_white_13_percent = 0x7f060085;

    public static final int alpha_white_14_percent = 0x7f060086;

    public static final int alpha_white_15_percent = 0x7f060087;

    public static final int alpha_white_16_percent = 0x7f060088;

    public static final int alpha_white_17_percent = 0x7f060089;

    public static final int alpha_white_18_percent = 0x7f06008a;

    public static final int alpha_white_19_percent = 0x7f06008b;

    public static final int alpha_white_1_percent = 0x7f06008c;

    public static final int alpha_white_20_percent = 0x7f06008d;

    public static final int alpha_white_21_percent = 0x7f06008e;

    public static final int alpha_white_22_percent = 0x7f06008f;

    public static final int alpha_white_23_percent = 0x7f060090;

    public static final int alpha_white_24_percent = 0x7f060091;

    public static final int alpha_white_25_percent = 0x7f060092;

    public static final int alpha_white_26_percent = 0x7f060093;

    public static final int alpha_white_27_percent = 0x7f060094;

    public static final int alpha_white_28_percent = 0x7f060095;

    public static final int alpha_white_29_percent = 0x7f060096;

    public static final int alpha_white_2_percent = 0x7f060097;

    public static final int alpha_white_30_percent = 0x7f060098;

    public static final int alpha_white_31_percent = 0x7f060099;

    public static final int alpha_white_32_percent = 0x7f06009a;

    public static final int alpha_white_33_percent = 0x7f06009b;

    public static final int alpha_white_34_percent = 0x7f06009c;

    public static final int alpha_white_35_percent = 0x7f06009d;

    public static final int alpha_white_36_percent = 0x7f06009e;

    public static final int alpha_white_37_percent = 0x7f06009f;

    public static final int alpha_white_38_percent = 0x7f0600a0;

    public static final int alpha_white_39_percent = 0x7f0600a1;

    public static final int alpha_white_3_percent = 0x7f0600a2;

    public static final int alpha_white_40_percent = 0x7f0600a3;

    public static final int alpha_white_41_percent = 0x7f0600a4;

    public static final int alpha_white_42_percent = 0x7f0600a5;

    public static final int alpha_white_43_percent = 0x7f0600a6;

    public static final int alpha_white_44_percent = 0x7f0600a7;

    public static final int alpha_white_45_percent = 0x7f0600a8;

    public static final int alpha_white_46_percent = 0x7f0600a9;

    public static final int alpha_white_47_percent = 0x7f0600aa;

    public static final int alpha_white_48_percent = 0x7f0600ab;

    public static final int alpha_white_49_percent = 0x7f0600ac;

    public static final int alpha_white_4_percent = 0x7f0600ad;

    public static final int alpha_white_50_percent = 0x7f0600ae;

    public static final int alpha_white_51_percent = 0x7f0600af;

    public static final int alpha_white_52_percent = 0x7f0600b0;

    public static final int alpha_white_53_percent = 0x7f0600b1;

    public static final int alpha_white_54_percent = 0x7f0600b2;

    public static final int alpha_white_55_percent = 0x7f0600b3;

    public static final int alpha_white_56_percent = 0x7f0600b4;

    public static final int alpha_white_57_percent = 0x7f0600b5;

    public static final int alpha_white_58_percent = 0x7f0600b6;

    public static final int alpha_white_59_percent = 0x7f0600b7;

    public static final int alpha_white_5_percent = 0x7f0600b8;

    public static final int alpha_white_60_percent = 0x7f0600b9;

    public static final int alpha_white_61_percent = 0x7f0600ba;

    public static final int alpha_white_62_percent = 0x7f0600bb;

    public static final int alpha_white_63_percent = 0x7f0600bc;

    public static final int alpha_white_64_percent = 0x7f0600bd;

    public static final int alpha_white_65_percent = 0x7f0600be;

    public static final int alpha_white_66_percent = 0x7f0600bf;

    public static final int alpha_white_67_percent = 0x7f0600c0;

    public static final int alpha_white_68_percent = 0x7f0600c1;

    public static final int alpha_white_69_percent = 0x7f0600c2;

    public static final int alpha_white_6_percent = 0x7f0600c3;

    public static final int alpha_white_70_percent = 0x7f0600c4;

    public static final int alpha_white_71_percent = 0x7f0600c5;

    public static final int alpha_white_72_percent = 0x7f0600c6;

    public static final int alpha_white_73_percent = 0x7f0600c7;

    public static final int alpha_white_74_percent = 0x7f0600c8;

    public static final int alpha_white_75_percent = 0x7f0600c9;

    public static final int alpha_white_76_percent = 0x7f0600ca;

    public static final int alpha_white_77_percent = 0x7f0600cb;

    public static final int alpha_white_78_percent = 0x7f0600cc;

    public static final int alpha_white_79_percent = 0x7f0600cd;

    public static final int alpha_white_7_percent = 0x7f0600ce;

    public static final int alpha_white_80_percent = 0x7f0600cf;

    public static final int alpha_white_81_percent = 0x7f0600d0;

    public static final int alpha_white_82_percent = 0x7f0600d1;

    public static final int alpha_white_83_percent = 0x7f0600d2;

    public static final int alpha_white_84_percent = 0x7f0600d3;

    public static final int alpha_white_85_percent = 0x7f0600d4;

    public static final int alpha_white_86_percent = 0x7f0600d5;

    public static final int alpha_white_87_percent = 0x7f0600d6;

    public static final int alpha_white_88_percent = 0x7f0600d7;

    public static final int alpha_white_89_percent = 0x7f0600d8;

    public static final int alpha_white_8_percent = 0x7f0600d9;

    public static final int alpha_white_90_percent = 0x7f0600da;

    public static final int alpha_white_91_percent = 0x7f0600db;

    public static final int alpha_white_92_percent = 0x7f0600dc;

    public static final int alpha_white_93_percent = 0x7f0600dd;

    public static final int alpha_white_94_percent = 0x7f0600de;

    public static final int alpha_white_95_percent = 0x7f0600df;

    public static final int alpha_white_96_percent = 0x7f0600e0;

    public static final int alpha_white_97_percent = 0x7f0600e1;

    public static final int alpha_white_98_percent = 0x7f0600e2;

    public static final int alpha_white_99_percent = 0x7f0600e3;

    public static final int alpha_white_9_percent = 0x7f0600e4;

    public static final int base_button_left_color = 0x7f06011c;

    public static final int base_button_right_color = 0x7f06011d;

    public static final int base_button_right_pressed_color = 0x7f06011e;

    public static final int base_desc_white_alpha_d9 = 0x7f06011f;

    public static final int black = 0x7f060120;

    public static final int black_tran_38 = 0x7f060121;

    public static final int black_tran_54 = 0x7f060122;

    public static final int black_tran_87 = 0x7f060123;

    public static final int blue = 0x7f060124;

    public static final int colorAccent = 0x7f060136;

    public static final int colorBlackOverlay = 0x7f060137;

    public static final int colorPrimary = 0x7f060138;

    public static final int colorPrimaryDark = 0x7f060139;

    public static final int color_03DAC5 = 0x7f06013a;

    public static final int color_6200EE = 0x7f06013b;

    public static final int common_button_pressed_color = 0x7f06014d;

    public static final int common_dlg_bg_color = 0x7f06014e;

    public static final int common_dlg_cancel_text_color = 0x7f06014f;

    public static final int common_dlg_submit_text_color = 0x7f060150;

    public static final int common_dlg_text_color = 0x7f060151;

    public static final int common_main_color = 0x7f06015d;

    public static final int common_text_color_4D = 0x7f06015e;

    public static final int common_text_color_99 = 0x7f06015f;

    public static final int common_text_color_D9 = 0x7f060160;

    public static final int divider = 0x7f06018b;

    public static final int gray = 0x7f060190;

    public static final int main = 0x7f060193;

    public static final int main_bg = 0x7f060194;

    public static final int main_bg_lv_1 = 0x7f060195;

    public static final int main_bg_tips = 0x7f060196;

    public static final int main_bottom_text_color = 0x7f060197;

    public static final int main_click = 0x7f060198;

    public static final int main_color = 0x7f060199;

    public static final int main_font = 0x7f06019b;

    public static final int main_font_2 = 0x7f06019c;

    public static final int main_font_lv_1 = 0x7f06019d;

    public static final int main_font_lv_2 = 0x7f06019e;

    public static final int main_hint = 0x7f06019f;

    public static final int main_line = 0x7f0601a0;

    public static final int main_placeholder = 0x7f0601a1;

    public static final int main_status_bar = 0x7f0601a2;

    public static final int main_success = 0x7f0601a3;

    public static final int main_success_tran_10 = 0x7f0601a4;

    public static final int main_title_bar = 0x7f0601a5;

    public static final int main_title_color = 0x7f0601a6;

    public static final int main_tran_10 = 0x7f0601a7;

    public static final int main_tran_38 = 0x7f0601a8;

    public static final int main_tran_54 = 0x7f0601a9;

    public static final int main_tran_87 = 0x7f0601aa;

    public static final int main_unable = 0x7f0601ab;

    public static final int main_unchecked = 0x7f0601ac;

    public static final int red = 0x7f060274;

    public static final int text_color_camera_preview_retake = 0x7f060283;

    public static final int transparent = 0x7f060286;

    public static final int white = 0x7f060287;

    public static final int white_tran_38 = 0x7f060288;

    public static final int white_tran_54 = 0x7f060289;

    public static final int white_tran_87 = 0x7f06028a;

    private color() {
    }
  }

  public static final class dimen {
    public static final int activity_horizontal_margin = 0x7f070052;

    public static final int activity_vertical_margin = 0x7f070053;

    public static final int ad_view_height = 0x7f070054;

    public static final int ad_view_width = 0x7f070055;

    public static final int base_button_big_radius = 0x7f070084;

    public static final int base_chat_rect_height = 0x7f070085;

    public static final int base_vip_previlege_margin_left = 0x7f070086;

    public static final int bottom_tab_height = 0x7f070087;

    public static final int camera_center_image_corner = 0x7f07008a;

    public static final int chooseTextSize = 0x7f07008e;

    public static final int circleRadius = 0x7f07008f;

    public static final int common_button_rectangle_corner = 0x7f0700a1;

    public static final int common_button_rectangle_corner_16 = 0x7f0700a2;

    public static final int common_button_rectangle_height = 0x7f0700a3;

    public static final int common_cardview_corner = 0x7f0700a4;

    public static final int common_corner = 0x7f0700a5;

    public static final int common_list_view_margin_bottom = 0x7f0700a6;

    public static final int common_setting_item_height = 0x7f0700a7;

    public static final int common_title_margin_top = 0x7f0700a8;

    public static final int common_title_margin_top_short = 0x7f0700a9;

    public static final int fab_margin = 0x7f0700e3;

    public static final int guide_desc1_text_size = 0x7f0700e7;

    public static final int guide_desc2_text_size = 0x7f0700e8;

    public static final int guide_submit_button_margin_bottom = 0x7f0700e9;

    public static final int guide_text_layout_margin_bottom = 0x7f0700ea;

    public static final int guide_third_image_corner = 0x7f0700eb;

    public static final int guide_third_number_height = 0x7f0700ec;

    public static final int guide_third_number_text_size = 0x7f0700ed;

    public static final int half_margin = 0x7f0700ee;

    public static final int hintTextSize = 0x7f0700f2;

    public static final int home_bottom_image_size = 0x7f0700f7;

    public static final int home_bottom_small_layout_height = 0x7f0700f8;

    public static final int home_bottom_small_layout_width = 0x7f0700f9;

    public static final int home_margin_right = 0x7f0700fa;

    public static final int home_padding_left = 0x7f0700fb;

    public static final int home_padding_top = 0x7f0700fc;

    public static final int home_text_size = 0x7f0700fd;

    public static final int home_title_two_tab_width = 0x7f0700fe;

    public static final int home_ver_corner = 0x7f0700ff;

    public static final int home_ver_corner_20 = 0x7f070100;

    public static final int image_preview = 0x7f070101;

    public static final int main_bottom_image_height = 0x7f070105;

    public static final int main_bottom_image_width = 0x7f070106;

    public static final int main_bottom_text_size = 0x7f070107;

    public static final int main_top_margin = 0x7f070108;

    public static final int margin_left = 0x7f070109;

    public static final int margin_left_20 = 0x7f07010a;

    public static final int margin_left_25 = 0x7f07010b;

    public static final int padding = 0x7f0701fa;

    public static final int pay_banner_height = 0x7f0701fb;

    public static final int pay_rate_image_size = 0x7f0701fc;

    public static final int pay_video_rate_image_size = 0x7f0701fd;

    public static final int radius = 0x7f0701fe;

    public static final int setup_arrow_image_size = 0x7f0701ff;

    public static final int setup_image_height = 0x7f070200;

    public static final int setup_image_width = 0x7f070201;

    public static final int setup_padding_left = 0x7f070202;

    public static final int setup_padding_top = 0x7f070203;

    public static final int setup_rate_image_size = 0x7f070204;

    public static final int setup_test_item_height = 0x7f070205;

    public static final int setup_text_size = 0x7f070206;

    public static final int small_margin = 0x7f070207;

    public static final int standard_margin = 0x7f070208;

    public static final int submit_button_radius = 0x7f070209;

    public static final int test_item_height = 0x7f07020e;

    public static final int textSize = 0x7f070210;

    public static final int thumb_size = 0x7f070211;

    public static final int video_sub_section_popular_bg_corner = 0x7f07021a;

    public static final int vip_checked_icon_size = 0x7f07021b;

    public static final int vip_checked_layout_margin_top = 0x7f07021c;

    public static final int vip_checked_text_size = 0x7f07021d;

    public static final int vip_common_desc_icon_size = 0x7f07021e;

    public static final int vip_common_icon_size_32 = 0x7f07021f;

    public static final int vip_icon_size_20 = 0x7f070220;

    public static final int vip_top_scroll_image_height = 0x7f070221;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int background_card = 0x7f08012a;

    public static final int banner2 = 0x7f08012b;

    public static final int banner3 = 0x7f08012c;

    public static final int banner_image_3 = 0x7f08012d;

    public static final int banner_image_3_thumb = 0x7f08012e;

    public static final int banner_image_4 = 0x7f08012f;

    public static final int banner_image_4_thumb = 0x7f080130;

    public static final int banner_thumb01 = 0x7f080131;

    public static final int banner_thumb02 = 0x7f080132;

    public static final int banner_thumb03 = 0x7f080133;

    public static final int banner_video_thumb01 = 0x7f080134;

    public static final int banner_video_thumb02 = 0x7f080135;

    public static final int base_selector_button_creator_continue_disable = 0x7f080136;

    public static final int base_selector_button_rate_confirm = 0x7f080137;

    public static final int base_selector_button_submit = 0x7f080138;

    public static final int base_selector_button_submit_10_corner = 0x7f080139;

    public static final int base_selector_button_submit_16_corner = 0x7f08013a;

    public static final int base_selector_button_submit_no_pressed_style = 0x7f08013b;

    public static final int base_selector_button_submit_unenable_16 = 0x7f08013c;

    public static final int base_shape_bg = 0x7f08013d;

    public static final int base_shape_pay_off_gradient_bg = 0x7f08013e;

    public static final int base_shape_pay_rect_bg = 0x7f08013f;

    public static final int base_shape_pay_transparent_bg = 0x7f080140;

    public static final int base_shape_welcome_bg = 0x7f080141;

    public static final int demo01_template01 = 0x7f080176;

    public static final int demo01_template02 = 0x7f080177;

    public static final int demo01_template03 = 0x7f080178;

    public static final int demo01_template04 = 0x7f080179;

    public static final int demo01_template05 = 0x7f08017a;

    public static final int demo01_template06 = 0x7f08017b;

    public static final int demo02_template01 = 0x7f08017c;

    public static final int demo02_template02 = 0x7f08017d;

    public static final int demo02_template03 = 0x7f08017e;

    public static final int demo02_template04 = 0x7f08017f;

    public static final int demo02_template05 = 0x7f080180;

    public static final int demo02_template06 = 0x7f080181;

    public static final int demo03_template01 = 0x7f080182;

    public static final int demo03_template02 = 0x7f080183;

    public static final int demo03_template03 = 0x7f080184;

    public static final int demo03_template04 = 0x7f080185;

    public static final int demo03_template05 = 0x7f080186;

    public static final int demo03_template06 = 0x7f080187;

    public static final int demo04_template01 = 0x7f080188;

    public static final int demo04_template02 = 0x7f080189;

    public static final int demo04_template03 = 0x7f08018a;

    public static final int demo04_template04 = 0x7f08018b;

    public static final int demo04_template05 = 0x7f08018c;

    public static final int demo04_template06 = 0x7f08018d;

    public static final int gif_creator_fail_anim = 0x7f080194;

    public static final int gif_home_time = 0x7f080195;

    public static final int guide_001 = 0x7f080198;

    public static final int guide_002 = 0x7f080199;

    public static final int guide_003 = 0x7f08019a;

    public static final int guide_004 = 0x7f08019b;

    public static final int guide_005 = 0x7f08019c;

    public static final int guide_006 = 0x7f08019d;

    public static final int guide_new_cover = 0x7f08019e;

    public static final int home_new_tag_bg = 0x7f08019f;

    public static final int ic_check_white_24dp = 0x7f0801a0;

    public static final int ic_edit = 0x7f0801a2;

    public static final int ic_filters = 0x7f0801a3;

    public static final int ic_photo = 0x7f0801a9;

    public static final int ic_share = 0x7f0801aa;

    public static final int ic_stack_of_photos_white_24dp = 0x7f0801ab;

    public static final int ic_star = 0x7f0801ac;

    public static final int ic_switch = 0x7f0801ad;

    public static final int ic_switch_camera_white_24dp = 0x7f0801ae;

    public static final int ic_video = 0x7f0801af;

    public static final int icon = 0x7f0801b0;

    public static final int icon_app = 0x7f0801b1;

    public static final int icon_app_round = 0x7f0801b2;

    public static final int icon_back_gray = 0x7f0801b3;

    public static final int icon_camera_head_white = 0x7f0801b4;

    public static final int icon_camera_preview_bottom_dlg_0 = 0x7f0801b5;

    public static final int icon_camera_preview_bottom_dlg_1 = 0x7f0801b6;

    public static final int icon_camera_preview_bottom_dlg_2 = 0x7f0801b7;

    public static final int icon_camera_preview_head_green = 0x7f0801b8;

    public static final int icon_camera_preview_retry = 0x7f0801b9;

    public static final int icon_camera_preview_submit = 0x7f0801ba;

    public static final int icon_camera_preview_submit_disable = 0x7f0801bb;

    public static final int icon_camera_preview_tips_rect_real = 0x7f0801bc;

    public static final int icon_camera_switch = 0x7f0801bd;

    public static final int icon_camera_take_photo = 0x7f0801be;

    public static final int icon_camera_tips_rect = 0x7f0801bf;

    public static final int icon_camera_xiangce = 0x7f0801c0;

    public static final int icon_check_blue = 0x7f0801c1;

    public static final int icon_common_button_bg = 0x7f0801c2;

    public static final int icon_creator_add_template = 0x7f0801c3;

    public static final int icon_creator_confirm_emoji = 0x7f0801c4;

    public static final int icon_creator_delete = 0x7f0801c5;

    public static final int icon_creator_dlg_view_image = 0x7f0801c6;

    public static final int icon_creator_empty = 0x7f0801c7;

    public static final int icon_creator_empty_indicator = 0x7f0801c8;

    public static final int icon_creator_failed_center_image = 0x7f0801c9;

    public static final int icon_creator_failed_circle_cover = 0x7f0801ca;

    public static final int icon_creator_progress_icon = 0x7f0801cb;

    public static final int icon_creator_progress_tip_bg = 0x7f0801cc;

    public static final int icon_creator_rate_bg = 0x7f0801cd;

    public static final int icon_creator_result_model = 0x7f0801ce;

    public static final int icon_creator_result_normal = 0x7f0801cf;

    public static final int icon_creator_tip_top_bg = 0x7f0801d0;

    public static final int icon_filter_creating_top_bg = 0x7f0801d1;

    public static final int icon_filter_creating_top_photo = 0x7f0801d2;

    public static final int icon_guide_1 = 0x7f0801d3;

    public static final int icon_guide_bottom_line = 0x7f0801d4;

    public static final int icon_guide_bottom_sex_man = 0x7f0801d5;

    public static final int icon_guide_bottom_sex_woman = 0x7f0801d6;

    public static final int icon_guide_top_0 = 0x7f0801d7;

    public static final int icon_guide_top_1 = 0x7f0801d8;

    public static final int icon_guide_top_2 = 0x7f0801d9;

    public static final int icon_guide_top_3 = 0x7f0801da;

    public static final int icon_home_app_title_image = 0x7f0801db;

    public static final int icon_home_banner_0111 = 0x7f0801dc;

    public static final int icon_home_banner_0222 = 0x7f0801dd;

    public static final int icon_home_banner_bottom_cover = 0x7f0801de;

    public static final int icon_home_bottom_new_home_select = 0x7f0801df;

    public static final int icon_home_bottom_new_home_unselect = 0x7f0801e0;

    public static final int icon_home_bottom_new_me_select = 0x7f0801e1;

    public static final int icon_home_bottom_new_me_unselect = 0x7f0801e2;

    public static final int icon_home_bottom_new_video_select = 0x7f0801e3;

    public static final int icon_home_bottom_new_video_unselect = 0x7f0801e4;

    public static final int icon_home_checked = 0x7f0801e5;

    public static final int icon_home_emoji_0 = 0x7f0801e6;

    public static final int icon_home_emoji_1 = 0x7f0801e7;

    public static final int icon_home_emoji_casual = 0x7f0801e8;

    public static final int icon_home_emoji_dating = 0x7f0801e9;

    public static final int icon_home_emoji_fashion = 0x7f0801ea;

    public static final int icon_home_emoji_fitness = 0x7f0801eb;

    public static final int icon_home_emoji_man = 0x7f0801ec;

    public static final int icon_home_emoji_travel = 0x7f0801ed;

    public static final int icon_home_emoji_wedding = 0x7f0801ee;

    public static final int icon_home_emoji_woman = 0x7f0801ef;

    public static final int icon_home_exit_dlg_bg = 0x7f0801f0;

    public static final int icon_home_fire = 0x7f0801f1;

    public static final int icon_home_float_button_bg = 0x7f0801f2;

    public static final int icon_home_my_checked = 0x7f0801f3;

    public static final int icon_home_my_normal = 0x7f0801f4;

    public static final int icon_home_normal = 0x7f0801f5;

    public static final int icon_home_right_arrow = 0x7f0801f6;

    public static final int icon_image_demo_1 = 0x7f0801f7;

    public static final int icon_image_demo_2 = 0x7f0801f8;

    public static final int icon_image_demo_3 = 0x7f0801f9;

    public static final int icon_image_demo_4 = 0x7f0801fa;

    public static final int icon_kiss_add_image = 0x7f0801fb;

    public static final int icon_line_ver = 0x7f0801fc;

    public static final int icon_line_ver2 = 0x7f0801fd;

    public static final int icon_load_finished = 0x7f0801fe;

    public static final int icon_loading = 0x7f0801ff;

    public static final int icon_my_detail_delete = 0x7f080200;

    public static final int icon_my_detail_download = 0x7f080201;

    public static final int icon_my_detail_share = 0x7f080202;

    public static final int icon_my_detail_share_bg = 0x7f080203;

    public static final int icon_my_detail_share_facebook = 0x7f080204;

    public static final int icon_my_detail_share_ins = 0x7f080205;

    public static final int icon_my_detail_share_setup_bg = 0x7f080206;

    public static final int icon_my_detail_share_x = 0x7f080207;

    public static final int icon_my_empty_bg = 0x7f080208;

    public static final int icon_my_empty_bg_all = 0x7f080209;

    public static final int icon_my_empty_start_create = 0x7f08020a;

    public static final int icon_my_item_default_bg = 0x7f08020b;

    public static final int icon_my_item_delete = 0x7f08020c;

    public static final int icon_my_item_failed = 0x7f08020d;

    public static final int icon_my_select_template_button = 0x7f08020e;

    public static final int icon_my_select_template_button_text = 0x7f08020f;

    public static final int icon_my_vip_icon = 0x7f080210;

    public static final int icon_network_top_bg = 0x7f080211;

    public static final int icon_notification_left = 0x7f080213;

    public static final int icon_notification_right = 0x7f080214;

    public static final int icon_pay_anim_0 = 0x7f080215;

    public static final int icon_pay_anim_1 = 0x7f080216;

    public static final int icon_pay_anim_2 = 0x7f080217;

    public static final int icon_pay_anim_3 = 0x7f080218;

    public static final int icon_pay_anim_4 = 0x7f080219;

    public static final int icon_pay_arrow_down = 0x7f08021a;

    public static final int icon_pay_arrow_selected = 0x7f08021b;

    public static final int icon_pay_button_arrow = 0x7f08021c;

    public static final int icon_pay_button_selected = 0x7f08021d;

    public static final int icon_pay_button_unselect = 0x7f08021e;

    public static final int icon_pay_carve_line = 0x7f08021f;

    public static final int icon_pay_close = 0x7f080220;

    public static final int icon_pay_continue_arrow = 0x7f080221;

    public static final int icon_pay_conver_time = 0x7f080222;

    public static final int icon_pay_item_bg = 0x7f080223;

    public static final int icon_pay_off_close = 0x7f080224;

    public static final int icon_pay_off_direction = 0x7f080225;

    public static final int icon_pay_off_safe = 0x7f080226;

    public static final int icon_pay_off_timer = 0x7f080227;

    public static final int icon_pay_pro_tag = 0x7f080228;

    public static final int icon_pay_select_arrow = 0x7f080229;

    public static final int icon_pay_star = 0x7f08022a;

    public static final int icon_pay_type_selected = 0x7f08022b;

    public static final int icon_pay_type_unselect = 0x7f08022c;

    public static final int icon_pay_video_off_0 = 0x7f08022d;

    public static final int icon_pay_video_off_1 = 0x7f08022e;

    public static final int icon_pay_video_off_2 = 0x7f08022f;

    public static final int icon_pay_video_off_all = 0x7f080230;

    public static final int icon_photo_permission_title_arrow = 0x7f080231;

    public static final int icon_rate_high = 0x7f080232;

    public static final int icon_rate_low = 0x7f080233;

    public static final int icon_rate_nomal = 0x7f080234;

    public static final int icon_setting = 0x7f080235;

    public static final int icon_setting_with_bg = 0x7f080236;

    public static final int icon_setup_bg = 0x7f080237;

    public static final int icon_setup_feedback = 0x7f080238;

    public static final int icon_setup_language = 0x7f080239;

    public static final int icon_setup_next = 0x7f08023a;

    public static final int icon_setup_peitu = 0x7f08023b;

    public static final int icon_setup_privacy = 0x7f08023c;

    public static final int icon_setup_rate_bg = 0x7f08023d;

    public static final int icon_setup_rate_new_button_left = 0x7f08023e;

    public static final int icon_setup_rate_new_button_right = 0x7f08023f;

    public static final int icon_setup_share = 0x7f080240;

    public static final int icon_setup_tag_vip_not = 0x7f080241;

    public static final int icon_setup_tag_vip_yes = 0x7f080242;

    public static final int icon_setup_title_text = 0x7f080243;

    public static final int icon_setup_top_bg = 0x7f080244;

    public static final int icon_setup_top_button_bg = 0x7f080245;

    public static final int icon_setup_top_image = 0x7f080246;

    public static final int icon_setup_version = 0x7f080247;

    public static final int icon_setup_wujaoxing = 0x7f080248;

    public static final int icon_splash = 0x7f080249;

    public static final int icon_video_create_complete = 0x7f08024a;

    public static final int icon_video_creating_rate = 0x7f08024b;

    public static final int icon_video_creating_tips = 0x7f08024c;

    public static final int icon_video_dlg_tips_center = 0x7f08024d;

    public static final int icon_video_dlg_tips_left = 0x7f08024e;

    public static final int icon_video_dlg_tips_right = 0x7f08024f;

    public static final int icon_video_first_tips_1 = 0x7f080250;

    public static final int icon_video_first_tips_2 = 0x7f080251;

    public static final int icon_video_first_tips_3 = 0x7f080252;

    public static final int icon_video_first_tips_button_tag = 0x7f080253;

    public static final int icon_video_home_image_heart = 0x7f080254;

    public static final int icon_video_my_work_loading = 0x7f080255;

    public static final int icon_video_my_work_refresh = 0x7f080256;

    public static final int icon_video_my_work_success = 0x7f080257;

    public static final int icon_video_open_camer_first_tips_bg = 0x7f080258;

    public static final int icon_video_right_tips_top = 0x7f080259;

    public static final int icon_video_top_bg = 0x7f08025a;

    public static final int icon_vip_checked_gray = 0x7f08025b;

    public static final int icon_vip_common_banner_top_image1 = 0x7f08025c;

    public static final int icon_vip_common_banner_top_image2 = 0x7f08025d;

    public static final int icon_vip_common_desc1 = 0x7f08025e;

    public static final int icon_vip_common_desc2 = 0x7f08025f;

    public static final int icon_vip_common_desc3 = 0x7f080260;

    public static final int icon_vip_pro = 0x7f080261;

    public static final int icon_vip_righg_arrrow = 0x7f080262;

    public static final int icon_vip_tag_ads = 0x7f080263;

    public static final int icon_vip_tag_pro = 0x7f080264;

    public static final int icon_vip_tag_styles = 0x7f080265;

    public static final int icon_vip_tag_use = 0x7f080266;

    public static final int icon_welcome_bottom = 0x7f080267;

    public static final int icon_welcome_top_text = 0x7f080268;

    public static final int icon_zuanshi = 0x7f080269;

    public static final int image_version = 0x7f08026a;

    public static final int img = 0x7f08026b;

    public static final int img_1 = 0x7f08026c;

    public static final int iocn_video_creating_bottom = 0x7f08026d;

    public static final int layer_splash = 0x7f08026e;

    public static final int layer_splash_bak = 0x7f08026f;

    public static final int loading_circle = 0x7f080270;

    public static final int ps_image_placeholder = 0x7f08035f;

    public static final int rounded = 0x7f080371;

    public static final int rounded22 = 0x7f080372;

    public static final int selector_my_vip_submit_bg = 0x7f080373;

    public static final int selector_tab_home = 0x7f080374;

    public static final int shape_blur_creator_rate_bg = 0x7f080375;

    public static final int shape_blur_rounded = 0x7f080376;

    public static final int shape_camer_tips_rect_bg = 0x7f080377;

    public static final int shape_camera_no_permission_bottom_image_bg = 0x7f080378;

    public static final int shape_camera_preview_tips_bottom_bg = 0x7f080379;

    public static final int shape_circle_header_blue_bg = 0x7f08037a;

    public static final int shape_circle_header_gray_bg = 0x7f08037b;

    public static final int shape_common_loading_dialog_transparent_bg = 0x7f08037c;

    public static final int shape_creator_progress_tip_bg = 0x7f08037d;

    public static final int shape_creator_tip_bg = 0x7f08037e;

    public static final int shape_dlg_black_bg = 0x7f08037f;

    public static final int shape_dlg_camera_preview_cancel_bg = 0x7f080380;

    public static final int shape_dlg_camera_preview_retake_bg = 0x7f080381;

    public static final int shape_dlg_camera_preview_submit_bg = 0x7f080382;

    public static final int shape_dlg_camera_preview_submit_bg_unenable = 0x7f080383;

    public static final int shape_dlg_guide_bottom_sex_bg = 0x7f080384;

    public static final int shape_dlg_guide_bottom_sex_bg1 = 0x7f080385;

    public static final int shape_dlg_my_detail_delete_bg = 0x7f080386;

    public static final int shape_dlg_my_detail_share_bg = 0x7f080387;

    public static final int shape_dlg_pay_view_bottom = 0x7f080388;

    public static final int shape_dlg_pay_view_button_bg = 0x7f080389;

    public static final int shape_dlg_pay_view_button_tag_bg = 0x7f08038a;

    public static final int shape_dlg_pay_view_top = 0x7f08038b;

    public static final int shape_dlg_select_photo_album_btn_bg = 0x7f08038c;

    public static final int shape_dlg_select_photo_album_btn_bg_toast_alpha = 0x7f08038d;

    public static final int shape_dlg_select_photo_bg = 0x7f08038e;

    public static final int shape_dlg_select_photo_shoot_btn_bg = 0x7f08038f;

    public static final int shape_face_detect_info_bg = 0x7f080390;

    public static final int shape_filter_creating_bottom_adapter_item_select_bg = 0x7f080391;

    public static final int shape_filter_creating_bottom_adapter_item_unselect_bg = 0x7f080392;

    public static final int shape_filter_creating_bottom_bg = 0x7f080393;

    public static final int shape_filter_creating_bottom_bold_line = 0x7f080394;

    public static final int shape_filter_creating_bottom_image_list_cover = 0x7f080395;

    public static final int shape_filter_creating_cover_bg = 0x7f080396;

    public static final int shape_filter_creating_top_select_photo_bg = 0x7f080397;

    public static final int shape_filter_creating_top_select_photo_circle_bg = 0x7f080398;

    public static final int shape_guide_bottom_cover_bg = 0x7f080399;

    public static final int shape_guide_scroll_unselect_dark_bg = 0x7f08039a;

    public static final int shape_guide_third_bottom_bg = 0x7f08039b;

    public static final int shape_guide_third_number_bg_normal = 0x7f08039c;

    public static final int shape_guide_third_number_bg_selected = 0x7f08039d;

    public static final int shape_home_banner_gradient_bg = 0x7f08039e;

    public static final int shape_home_bottom_layout_bg = 0x7f08039f;

    public static final int shape_home_indicator_circle = 0x7f0803a0;

    public static final int shape_home_indicator_line = 0x7f0803a1;

    public static final int shape_home_item_corner_bg = 0x7f0803a2;

    public static final int shape_home_text_gradient_bg = 0x7f0803a3;

    public static final int shape_home_ver_banner_bg = 0x7f0803a4;

    public static final int shape_kiss_add_image_bg = 0x7f0803a5;

    public static final int shape_kiss_list_item_bg = 0x7f0803a6;

    public static final int shape_language_item_bg = 0x7f0803a7;

    public static final int shape_main_banner_cover_bg = 0x7f0803a8;

    public static final int shape_main_banner_progress_bg = 0x7f0803a9;

    public static final int shape_main_banner_unselect_bg = 0x7f0803aa;

    public static final int shape_main_bottom_cover_bg = 0x7f0803ab;

    public static final int shape_main_bottom_image_new_select_bg = 0x7f0803ac;

    public static final int shape_main_bottom_image_new_unselect_bg = 0x7f0803ad;

    public static final int shape_main_bottom_image_select_bg = 0x7f0803ae;

    public static final int shape_main_bottom_image_unselect_bg = 0x7f0803af;

    public static final int shape_my_detail_bottom_cover = 0x7f0803b0;

    public static final int shape_my_empty_button_bg = 0x7f0803b1;

    public static final int shape_my_empty_cover_bg = 0x7f0803b2;

    public static final int shape_my_empty_item_bg = 0x7f0803b3;

    public static final int shape_my_item_creating_cover = 0x7f0803b4;

    public static final int shape_my_item_gray_bg = 0x7f0803b5;

    public static final int shape_my_toast = 0x7f0803b6;

    public static final int shape_my_vip_submit_bg = 0x7f0803b7;

    public static final int shape_my_work_progress_bg = 0x7f0803b8;

    public static final int shape_my_work_rebuild_bg = 0x7f0803b9;

    public static final int shape_pay_banner_bg = 0x7f0803ba;

    public static final int shape_pay_button_bg = 0x7f0803bb;

    public static final int shape_pay_button_cancel_bg = 0x7f0803bc;

    public static final int shape_pay_common_button_selected = 0x7f0803bd;

    public static final int shape_pay_common_button_unselect = 0x7f0803be;

    public static final int shape_pay_common_top_cover_bg = 0x7f0803bf;

    public static final int shape_pay_cover_bg = 0x7f0803c0;

    public static final int shape_pay_info_item_bg_normal = 0x7f0803c1;

    public static final int shape_pay_info_item_bg_selected = 0x7f0803c2;

    public static final int shape_pay_info_item_save85_bg = 0x7f0803c3;

    public static final int shape_pay_info_top_right_desc = 0x7f0803c4;

    public static final int shape_pay_look_all_plan = 0x7f0803c5;

    public static final int shape_pay_money_button_bg = 0x7f0803c6;

    public static final int shape_pay_tips_bg = 0x7f0803c7;

    public static final int shape_photo_permission_title_bg = 0x7f0803c8;

    public static final int shape_rate_cancel_button_bg = 0x7f0803c9;

    public static final int shape_rate_dlg_bg = 0x7f0803ca;

    public static final int shape_rate_submit_button_bg = 0x7f0803cb;

    public static final int shape_ripple_corner_16 = 0x7f0803cc;

    public static final int shape_setting_transparent = 0x7f0803cd;

    public static final int shape_setup_big_bg = 0x7f0803ce;

    public static final int shape_setup_item_bg = 0x7f0803cf;

    public static final int shape_setup_rate_new_bg = 0x7f0803d0;

    public static final int shape_setup_rate_new_button = 0x7f0803d1;

    public static final int shape_setup_yes_button_bg = 0x7f0803d2;

    public static final int shape_video_add_bg = 0x7f0803d3;

    public static final int shape_video_banner_cover_bg = 0x7f0803d4;

    public static final int shape_video_banner_progress_button_bg = 0x7f0803d5;

    public static final int shape_video_hor_item_text_bg = 0x7f0803d6;

    public static final int shape_video_popular_gradient_bg_0 = 0x7f0803d7;

    public static final int shape_video_popular_gradient_bg_1 = 0x7f0803d8;

    public static final int shape_video_popular_gradient_bg_2 = 0x7f0803d9;

    public static final int shape_video_progress_bg = 0x7f0803da;

    public static final int shape_video_top_cover_bg = 0x7f0803db;

    public static final int shape_video_upload_left_line_bg = 0x7f0803dc;

    public static final int shape_video_upload_right_line_bg = 0x7f0803dd;

    public static final int shape_vip_pay_banner_bottom_selected = 0x7f0803de;

    public static final int shape_vip_pay_banner_bottom_unselect = 0x7f0803df;

    public static final int shape_vip_pay_new_bg_select = 0x7f0803e0;

    public static final int shape_vip_pay_new_bg_unselect = 0x7f0803e1;

    public static final int shape_welcome_bottom_cover_bg = 0x7f0803e2;

    public static final int shape_welcome_third_cover_bg = 0x7f0803e3;

    private drawable() {
    }
  }

  public static final class id {
    public static final int BLOCK = 0x7f090001;

    public static final int BOTH = 0x7f090002;

    public static final int BOTTOM = 0x7f090003;

    public static final int CIRCLE = 0x7f090006;

    public static final int FILL = 0x7f090008;

    public static final int LEFT = 0x7f09000a;

    public static final int NONE = 0x7f09000c;

    public static final int NORMAL = 0x7f09000d;

    public static final int RECT = 0x7f09000f;

    public static final int RIGHT = 0x7f090010;

    public static final int SELECT = 0x7f090011;

    public static final int STROKE = 0x7f090016;

    public static final int TOP = 0x7f090018;

    public static final int TRIANGLE = 0x7f09001b;

    public static final int admob_ad_view = 0x7f09005a;

    public static final int admob_ad_view222 = 0x7f09005b;

    public static final int adview_container = 0x7f09005c;

    public static final int app_bar = 0x7f0901c9;

    public static final int banner_progress = 0x7f0901d5;

    public static final int banner_view = 0x7f0901d6;

    public static final int baseLayout = 0x7f0901d8;

    public static final int bg = 0x7f0901dd;

    public static final int bitmap = 0x7f0901de;

    public static final int bottomBlurView = 0x7f0901e1;

    public static final int btnShare = 0x7f0901f0;

    public static final int btn_ad_free_count = 0x7f0901f1;

    public static final int btn_ad_total_count = 0x7f0901f2;

    public static final int btn_switch = 0x7f0901f5;

    public static final int btn_take = 0x7f0901f6;

    public static final int button_photo = 0x7f0901f9;

    public static final int button_snap = 0x7f0901fa;

    public static final int button_switch = 0x7f0901fb;

    public static final int button_vip_not = 0x7f0901fc;

    public static final int button_vip_yes = 0x7f0901fd;

    public static final int camera = 0x7f090200;

    public static final int capturePicture = 0x7f090205;

    public static final int capturePictureSnapshot = 0x7f090206;

    public static final int captureVideo = 0x7f090207;

    public static final int captureVideoSnapshot = 0x7f090208;

    public static final int card_title_tv = 0x7f090209;

    public static final int card_view_progress = 0x7f09020a;

    public static final int cardview_banner = 0x7f09020b;

    public static final int cardview_src_bg = 0x7f09020c;

    public static final int cardview_template_0 = 0x7f09020d;

    public static final int cardview_template_1 = 0x7f09020e;

    public static final int cardview_template_2 = 0x7f09020f;

    public static final int cardview_template_3 = 0x7f090210;

    public static final int cardview_template_4 = 0x7f090211;

    public static final int cardview_template_5 = 0x7f090212;

    public static final int cardview_top = 0x7f090213;

    public static final int center_blur = 0x7f090217;

    public static final int changeFilter = 0x7f09021d;

    public static final int check = 0x7f09021e;

    public static final int circle = 0x7f090227;

    public static final int color = 0x7f090230;

    public static final int container = 0x7f09023e;

    public static final int content = 0x7f09023f;

    public static final int control = 0x7f090243;

    public static final int controls = 0x7f090244;

    public static final int coordinator_layout = 0x7f090246;

    public static final int curveImageView = 0x7f09024a;

    public static final int dash = 0x7f09024f;

    public static final int description = 0x7f090258;

    public static final int developer_test = 0x7f09025e;

    public static final int divider = 0x7f090269;

    public static final int drawer_root_layout = 0x7f090276;

    public static final int edit = 0x7f09027c;

    public static final int edit_ad_free_count = 0x7f09027d;

    public static final int edit_ad_total_count = 0x7f09027e;

    public static final int et_content = 0x7f090286;

    public static final int face = 0x7f09028b;

    public static final int fast = 0x7f09028d;

    public static final int fire = 0x7f090294;

    public static final int fl_change = 0x7f090298;

    public static final int fl_content = 0x7f090299;

    public static final int fl_desc = 0x7f09029a;

    public static final int function_test = 0x7f0902a6;

    public static final int gallery = 0x7f0902a7;

    public static final int gif_time_view = 0x7f0902aa;

    public static final int gradientBorderRelativeLayout = 0x7f0902af;

    public static final int home_indicator_layout = 0x7f0902be;

    public static final int horizontal = 0x7f0902c0;

    public static final int horizontalScrollView = 0x7f0902c1;

    public static final int image = 0x7f0902c9;

    public static final int imagePreview = 0x7f0902ca;

    public static final int image_ = 0x7f0902cb;

    public static final int image_add_single = 0x7f0902cc;

    public static final int image_add_template = 0x7f0902cd;

    public static final int image_add_two_left = 0x7f0902ce;

    public static final int image_add_two_right = 0x7f0902cf;

    public static final int image_bg = 0x7f0902d0;

    public static final int image_bottom_arrow = 0x7f0902d1;

    public static final int image_bottom_creating = 0x7f0902d2;

    public static final int image_bottom_sub_arrow = 0x7f0902d3;

    public static final int image_bottom_sub_tag = 0x7f0902d4;

    public static final int image_bottom_tag = 0x7f0902d5;

    public static final int image_center = 0x7f0902d6;

    public static final int image_center_blur_bg = 0x7f0902d7;

    public static final int image_close = 0x7f0902d8;

    public static final int image_close_cover = 0x7f0902d9;

    public static final int image_content = 0x7f0902da;

    public static final int image_content_new = 0x7f0902db;

    public static final int image_cover = 0x7f0902dc;

    public static final int image_cover_arrow = 0x7f0902dd;

    public static final int image_cover_pic = 0x7f0902de;

    public static final int image_creating_tips = 0x7f0902df;

    public static final int image_delete = 0x7f0902e0;

    public static final int image_empty_bg = 0x7f0902e5;

    public static final int image_empty_center = 0x7f0902e6;

    public static final int image_empty_icon = 0x7f0902e7;

    public static final int image_empty_indicator = 0x7f0902e8;

    public static final int image_feedback = 0x7f0902e9;

    public static final int image_header = 0x7f0902ea;

    public static final int image_homepage = 0x7f0902eb;

    public static final int image_item_bg = 0x7f0902ec;

    public static final int image_language = 0x7f0902ed;

    public static final int image_loading = 0x7f0902ee;

    public static final int image_me = 0x7f0902ef;

    public static final int image_my_more = 0x7f0902f0;

    public static final int image_off_left = 0x7f0902f1;

    public static final int image_ok = 0x7f0902f2;

    public static final int image_pay_line = 0x7f0902f3;

    public static final int image_pay_look_all = 0x7f0902f4;

    public static final int image_pay_select = 0x7f0902f5;

    public static final int image_pay_type_month = 0x7f0902f6;

    public static final int image_pay_type_week = 0x7f0902f7;

    public static final int image_pay_type_year = 0x7f0902f8;

    public static final int image_privacy = 0x7f0902f9;

    public static final int image_progress_circle = 0x7f0902fa;

    public static final int image_rate = 0x7f0902fb;

    public static final int image_rate_0 = 0x7f0902fc;

    public static final int image_rate_1 = 0x7f0902fd;

    public static final int image_rate_2 = 0x7f0902fe;

    public static final int image_rate_3 = 0x7f0902ff;

    public static final int image_rate_4 = 0x7f090300;

    public static final int image_save_off_cover_arrow = 0x7f090301;

    public static final int image_select_template = 0x7f090302;

    public static final int image_setting = 0x7f090303;

    public static final int image_share = 0x7f090304;

    public static final int image_share_bg = 0x7f090305;

    public static final int image_single = 0x7f090306;

    public static final int image_snap_face = 0x7f090307;

    public static final int image_split = 0x7f090308;

    public static final int image_src_bg = 0x7f090309;

    public static final int image_style = 0x7f09030a;

    public static final int image_submit = 0x7f09030b;

    public static final int image_switch = 0x7f09030c;

    public static final int image_tag = 0x7f09030d;

    public static final int image_tag1 = 0x7f09030e;

    public static final int image_template_0 = 0x7f09030f;

    public static final int image_template_1 = 0x7f090310;

    public static final int image_template_2 = 0x7f090311;

    public static final int image_template_3 = 0x7f090312;

    public static final int image_template_4 = 0x7f090313;

    public static final int image_template_5 = 0x7f090314;

    public static final int image_test = 0x7f090315;

    public static final int image_title = 0x7f090316;

    public static final int image_top_0 = 0x7f090317;

    public static final int image_top_06 = 0x7f090318;

    public static final int image_top_arrow = 0x7f090319;

    public static final int image_top_bg = 0x7f09031a;

    public static final int image_top_circle = 0x7f09031b;

    public static final int image_top_fire = 0x7f09031c;

    public static final int image_top_sub_arrow = 0x7f09031d;

    public static final int image_use = 0x7f09031e;

    public static final int image_version = 0x7f09031f;

    public static final int image_video = 0x7f090320;

    public static final int image_water = 0x7f090321;

    public static final int image_zuanshi = 0x7f090322;

    public static final int img_close = 0x7f090323;

    public static final int img_content = 0x7f090324;

    public static final int img_content_center = 0x7f090325;

    public static final int img_content_center_compared = 0x7f090326;

    public static final int img_content_compare_left = 0x7f090327;

    public static final int img_content_compare_right = 0x7f090328;

    public static final int img_content_left = 0x7f090329;

    public static final int img_content_right = 0x7f09032a;

    public static final int img_content_single = 0x7f09032b;

    public static final int img_select = 0x7f09032c;

    public static final int indicator_banner = 0x7f090330;

    public static final int indicator_tv = 0x7f090331;

    public static final int indicator_view = 0x7f090332;

    public static final int info = 0x7f090333;

    public static final int iv_tab_icon = 0x7f090341;

    public static final int lan_layout = 0x7f090347;

    public static final int layoutCheck = 0x7f09034b;

    public static final int leftToRight = 0x7f09034d;

    public static final int line = 0x7f090350;

    public static final int linearLayout = 0x7f090354;

    public static final int lines = 0x7f090355;

    public static final int ll_add_left = 0x7f090358;

    public static final int ll_add_right = 0x7f090359;

    public static final int ll_bottom = 0x7f09035a;

    public static final int ll_bottom_all = 0x7f09035b;

    public static final int ll_bottom_bg = 0x7f09035c;

    public static final int ll_bottom_bg_boli = 0x7f09035d;

    public static final int ll_bottom_image = 0x7f09035e;

    public static final int ll_bottom_pay = 0x7f09035f;

    public static final int ll_bottom_pay_month = 0x7f090360;

    public static final int ll_bottom_pay_week = 0x7f090361;

    public static final int ll_bottom_pay_year = 0x7f090362;

    public static final int ll_bottom_sub_all = 0x7f090363;

    public static final int ll_button = 0x7f090364;

    public static final int ll_button_layout = 0x7f090365;

    public static final int ll_button_select = 0x7f090366;

    public static final int ll_button_try_now = 0x7f090367;

    public static final int ll_buttons = 0x7f090368;

    public static final int ll_cancel = 0x7f090369;

    public static final int ll_center_price = 0x7f09036a;

    public static final int ll_container = 0x7f09036b;

    public static final int ll_container_left = 0x7f09036c;

    public static final int ll_container_right = 0x7f09036d;

    public static final int ll_content = 0x7f09036e;

    public static final int ll_continer = 0x7f09036f;

    public static final int ll_cover_bottom_tips = 0x7f090370;

    public static final int ll_create_fail_layout = 0x7f090371;

    public static final int ll_desc = 0x7f090372;

    public static final int ll_desc1 = 0x7f090373;

    public static final int ll_desc2 = 0x7f090374;

    public static final int ll_desc3 = 0x7f090375;

    public static final int ll_desc4 = 0x7f090376;

    public static final int ll_facebook = 0x7f090377;

    public static final int ll_failed = 0x7f090378;

    public static final int ll_home_week = 0x7f090379;

    public static final int ll_home_year = 0x7f09037a;

    public static final int ll_ins = 0x7f09037b;

    public static final int ll_line_three = 0x7f09037c;

    public static final int ll_loading = 0x7f09037d;

    public static final int ll_loading_new = 0x7f09037e;

    public static final int ll_man = 0x7f09037f;

    public static final int ll_pay = 0x7f090380;

    public static final int ll_pay_top = 0x7f090381;

    public static final int ll_price_desc = 0x7f090383;

    public static final int ll_privacy = 0x7f090384;

    public static final int ll_progress = 0x7f090385;

    public static final int ll_recommend_first_line = 0x7f090386;

    public static final int ll_recommend_second_line = 0x7f090387;

    public static final int ll_retake = 0x7f090388;

    public static final int ll_root_layout = 0x7f090389;

    public static final int ll_running = 0x7f09038a;

    public static final int ll_save_off_cover_bottom_tips = 0x7f09038b;

    public static final int ll_save_off_top_pay_year = 0x7f09038c;

    public static final int ll_scroll_container = 0x7f09038d;

    public static final int ll_scroll_layout = 0x7f09038e;

    public static final int ll_submit = 0x7f09038f;

    public static final int ll_submit_continue = 0x7f090390;

    public static final int ll_submit_desc = 0x7f090391;

    public static final int ll_submit_upload = 0x7f090392;

    public static final int ll_success = 0x7f090393;

    public static final int ll_tap = 0x7f090394;

    public static final int ll_tips = 0x7f090395;

    public static final int ll_tips_layout = 0x7f090396;

    public static final int ll_title = 0x7f090397;

    public static final int ll_top_all = 0x7f090398;

    public static final int ll_top_desc = 0x7f09039a;

    public static final int ll_top_desc_layout = 0x7f09039b;

    public static final int ll_top_pay = 0x7f09039c;

    public static final int ll_top_pay_month = 0x7f09039d;

    public static final int ll_top_pay_week = 0x7f09039e;

    public static final int ll_top_pay_year = 0x7f09039f;

    public static final int ll_top_sub_all = 0x7f0903a0;

    public static final int ll_top_title = 0x7f0903a1;

    public static final int ll_top_titles = 0x7f0903a2;

    public static final int ll_twitter = 0x7f0903a3;

    public static final int ll_view_detail_for_success = 0x7f0903a4;

    public static final int ll_woman = 0x7f0903a5;

    public static final int ll_work_delete = 0x7f0903a6;

    public static final int ll_work_rebuild = 0x7f0903a7;

    public static final int loading_view = 0x7f0903a9;

    public static final int lottie_1 = 0x7f0903aa;

    public static final int lottie_2 = 0x7f0903ab;

    public static final int marine = 0x7f0903ae;

    public static final int native_ad_close = 0x7f0904a2;

    public static final int native_ad_content_image_area = 0x7f0904a3;

    public static final int native_ad_desc = 0x7f0904a4;

    public static final int native_ad_from = 0x7f0904a5;

    public static final int native_ad_image = 0x7f0904a6;

    public static final int native_ad_install_btn = 0x7f0904a7;

    public static final int native_ad_logo = 0x7f0904a8;

    public static final int native_ad_logo_container = 0x7f0904a9;

    public static final int native_ad_shake_view_container = 0x7f0904aa;

    public static final int native_ad_slide_view_container = 0x7f0904ab;

    public static final int native_ad_title = 0x7f0904ac;

    public static final int native_self_adlogo = 0x7f0904ad;

    public static final int normal = 0x7f0904b6;

    public static final int permission_test = 0x7f0904d1;

    public static final int picture = 0x7f0904d2;

    public static final int plat_spinner = 0x7f0904d4;

    public static final int preview = 0x7f0904d7;

    public static final int privacy_test = 0x7f0904d9;

    public static final int progress_bar = 0x7f0904db;

    public static final int progress_bar_new = 0x7f0904dc;

    public static final int radiusSeekBar = 0x7f0904f0;

    public static final int re_close = 0x7f0904f2;

    public static final int re_cover_close = 0x7f0904f3;

    public static final int re_edit_layout = 0x7f0904f4;

    public static final int re_layout = 0x7f0904f5;

    public static final int re_top_title = 0x7f0904f6;

    public static final int recyclerView = 0x7f0904f9;

    public static final int recycler_view = 0x7f0904fa;

    public static final int recycler_view_banner = 0x7f0904fb;

    public static final int recycler_view_data = 0x7f0904fc;

    public static final int recycler_view_empty = 0x7f0904fd;

    public static final int recycler_view_hor = 0x7f0904fe;

    public static final int recycler_view_layout = 0x7f0904ff;

    public static final int recycler_view_main = 0x7f090500;

    public static final int recycler_view_pic = 0x7f090501;

    public static final int recycler_view_sub_hor = 0x7f090502;

    public static final int ripple_fill = 0x7f09050a;

    public static final int ripple_layout_1 = 0x7f09050b;

    public static final int ripple_layout_2 = 0x7f09050c;

    public static final int ripple_stroke = 0x7f09050d;

    public static final int rl_1 = 0x7f09050e;

    public static final int rl_2 = 0x7f09050f;

    public static final int rl_3 = 0x7f090510;

    public static final int rl_4 = 0x7f090511;

    public static final int rl_ad_root = 0x7f090512;

    public static final int rl_add_free_count = 0x7f090513;

    public static final int rl_add_image = 0x7f090514;

    public static final int rl_add_one_image = 0x7f090515;

    public static final int rl_add_two_image = 0x7f090516;

    public static final int rl_admob_java = 0x7f090517;

    public static final int rl_admob_kotlin = 0x7f090518;

    public static final int rl_admob_kotlin_banner = 0x7f090519;

    public static final int rl_admob_kotlin_cha_ping = 0x7f09051a;

    public static final int rl_admob_kotlin_ji_li = 0x7f09051b;

    public static final int rl_admob_kotlin_kai_ping = 0x7f09051c;

    public static final int rl_banner = 0x7f09051e;

    public static final int rl_banner2 = 0x7f09051f;

    public static final int rl_bg = 0x7f090520;

    public static final int rl_blur = 0x7f090521;

    public static final int rl_bottom = 0x7f090522;

    public static final int rl_bottom_blue_bg = 0x7f090523;

    public static final int rl_bottom_layout = 0x7f090524;

    public static final int rl_bottom_sub_title = 0x7f090525;

    public static final int rl_bottom_title = 0x7f090526;

    public static final int rl_center = 0x7f090527;

    public static final int rl_center_click = 0x7f090528;

    public static final int rl_center_layout = 0x7f090529;

    public static final int rl_center_layout_text = 0x7f09052a;

    public static final int rl_circle_bg = 0x7f09052b;

    public static final int rl_circle_bg_new = 0x7f09052c;

    public static final int rl_circle_root = 0x7f09052d;

    public static final int rl_close = 0x7f09052e;

    public static final int rl_close_cover = 0x7f09052f;

    public static final int rl_close_pay_count = 0x7f090530;

    public static final int rl_comment = 0x7f090531;

    public static final int rl_container = 0x7f090532;

    public static final int rl_content_layout = 0x7f090533;

    public static final int rl_cover = 0x7f090534;

    public static final int rl_cover_timer = 0x7f090535;

    public static final int rl_creator_comment = 0x7f090536;

    public static final int rl_desc = 0x7f090537;

    public static final int rl_empty = 0x7f090538;

    public static final int rl_feedback = 0x7f09053a;

    public static final int rl_guide_pay_activity = 0x7f09053b;

    public static final int rl_home_week = 0x7f09053c;

    public static final int rl_home_year = 0x7f09053d;

    public static final int rl_homepage = 0x7f09053e;

    public static final int rl_indicator_java = 0x7f09053f;

    public static final int rl_lan_root = 0x7f090540;

    public static final int rl_language = 0x7f090541;

    public static final int rl_left_click = 0x7f090542;

    public static final int rl_left_layout = 0x7f090543;

    public static final int rl_left_layout_text = 0x7f090544;

    public static final int rl_loading_top = 0x7f090545;

    public static final int rl_main_container = 0x7f090546;

    public static final int rl_me = 0x7f090547;

    public static final int rl_month = 0x7f090548;

    public static final int rl_opt_layout = 0x7f090549;

    public static final int rl_other = 0x7f09054a;

    public static final int rl_pay_layout = 0x7f09054b;

    public static final int rl_pay_look_all = 0x7f09054c;

    public static final int rl_pay_off_timer = 0x7f09054d;

    public static final int rl_pay_type_month = 0x7f09054e;

    public static final int rl_pay_type_week = 0x7f09054f;

    public static final int rl_pay_type_year = 0x7f090550;

    public static final int rl_picture_select = 0x7f090551;

    public static final int rl_privacy = 0x7f090552;

    public static final int rl_progress = 0x7f090553;

    public static final int rl_progress_layout = 0x7f090554;

    public static final int rl_progress_root = 0x7f090555;

    public static final int rl_rate = 0x7f090556;

    public static final int rl_recommend_layout = 0x7f090557;

    public static final int rl_reset_pay_off_timer = 0x7f090558;

    public static final int rl_resettemplate_show_count = 0x7f090559;

    public static final int rl_right_click = 0x7f09055a;

    public static final int rl_right_layout = 0x7f09055b;

    public static final int rl_right_layout_text = 0x7f09055c;

    public static final int rl_root = 0x7f09055d;

    public static final int rl_root_container = 0x7f09055e;

    public static final int rl_root_image = 0x7f09055f;

    public static final int rl_root_layout = 0x7f090560;

    public static final int rl_save_off_cover = 0x7f090562;

    public static final int rl_save_off_cover_timer = 0x7f090563;

    public static final int rl_save_off_close_cover = 0x7f090561;

    public static final int rl_select_pic = 0x7f090564;

    public static final int rl_select_pic_left = 0x7f090565;

    public static final int rl_select_template = 0x7f090566;

    public static final int rl_select_template_click = 0x7f090567;

    public static final int rl_set_pay_off_0_second = 0x7f090568;

    public static final int rl_set_pay_off_10_second = 0x7f090569;

    public static final int rl_set_pay_off_long_timer = 0x7f09056a;

    public static final int rl_set_show_slide = 0x7f09056b;

    public static final int rl_set_vip = 0x7f09056c;

    public static final int rl_set_vip_not = 0x7f09056d;

    public static final int rl_setting = 0x7f09056e;

    public static final int rl_share = 0x7f09056f;

    public static final int rl_show_all_price = 0x7f090570;

    public static final int rl_submit = 0x7f090571;

    public static final int rl_submit2 = 0x7f090572;

    public static final int rl_switch = 0x7f090573;

    public static final int rl_tab = 0x7f090574;

    public static final int rl_tag_1 = 0x7f090575;

    public static final int rl_tag_2 = 0x7f090576;

    public static final int rl_tag_3 = 0x7f090577;

    public static final int rl_temp_jump = 0x7f090578;

    public static final int rl_test = 0x7f090579;

    public static final int rl_tip_layout = 0x7f09057a;

    public static final int rl_title = 0x7f09057b;

    public static final int rl_title_layout = 0x7f09057d;

    public static final int rl_title_text = 0x7f09057e;

    public static final int rl_top = 0x7f09057f;

    public static final int rl_top_bg = 0x7f090580;

    public static final int rl_top_layout = 0x7f090581;

    public static final int rl_top_sub_title = 0x7f090582;

    public static final int rl_top_submit = 0x7f090583;

    public static final int rl_top_title = 0x7f090584;

    public static final int rl_total_ad_count = 0x7f090585;

    public static final int rl_version = 0x7f090586;

    public static final int rl_video = 0x7f090587;

    public static final int rl_week_data_has = 0x7f090588;

    public static final int rl_week_data_reset = 0x7f090589;

    public static final int rl_week_data_update = 0x7f09058a;

    public static final int rl_zuanshi = 0x7f09058b;

    public static final int root = 0x7f09058c;

    public static final int root_layout = 0x7f09058f;

    public static final int round_rect = 0x7f090591;

    public static final int rtl = 0x7f090594;

    public static final int rtv_msg_tip = 0x7f090595;

    public static final int rv_banner = 0x7f090596;

    public static final int rv_lan = 0x7f090597;

    public static final int rv_list = 0x7f090598;

    public static final int rv_recycle_view = 0x7f090599;

    public static final int rv_third_page_imageview = 0x7f09059a;

    public static final int scale = 0x7f09059e;

    public static final int scrollView = 0x7f0905a3;

    public static final int scroll_view = 0x7f0905a4;

    public static final int scroll_view_root = 0x7f0905a5;

    public static final int sfv_preview = 0x7f0905b5;

    public static final int sharetype_spinner = 0x7f0905ba;

    public static final int six_info = 0x7f0905c0;

    public static final int sliding_image_view = 0x7f0905c4;

    public static final int sliding_image_view_real = 0x7f0905c5;

    public static final int sliding_image_view_real61 = 0x7f0905c6;

    public static final int sliding_image_view_real66 = 0x7f0905c7;

    public static final int slow = 0x7f0905c8;

    public static final int smooth = 0x7f0905cb;

    public static final int splash_ad_container = 0x7f0905d4;

    public static final int srl_list = 0x7f0905de;

    public static final int statusbarutil_fake_status_bar_view = 0x7f0905f0;

    public static final int statusbarutil_translucent_view = 0x7f0905f1;

    public static final int surface_view = 0x7f0905fa;

    public static final int surface_view_banner = 0x7f0905fb;

    public static final int switchCam = 0x7f0905fd;

    public static final int tabLayout = 0x7f0905fe;

    public static final int tab_icon = 0x7f090600;

    public static final int tab_text = 0x7f090601;

    public static final int tab_type = 0x7f090602;

    public static final int tablayout = 0x7f090603;

    public static final int tablayout_line = 0x7f090604;

    public static final int tabs = 0x7f090605;

    public static final int tabs22 = 0x7f090606;

    public static final int text_content = 0x7f090621;

    public static final int texture = 0x7f09062b;

    public static final int textview_language = 0x7f09062d;

    public static final int thumb = 0x7f09062e;

    public static final int title = 0x7f090630;

    public static final int tl_1 = 0x7f090635;

    public static final int tl_10 = 0x7f090636;

    public static final int tl_2 = 0x7f090637;

    public static final int tl_3 = 0x7f090638;

    public static final int tl_4 = 0x7f090639;

    public static final int tl_5 = 0x7f09063a;

    public static final int tl_6 = 0x7f09063b;

    public static final int tl_7 = 0x7f09063c;

    public static final int tl_8 = 0x7f09063d;

    public static final int tl_9 = 0x7f09063e;

    public static final int toast_layout = 0x7f09063f;

    public static final int toggleCamera = 0x7f090641;

    public static final int topBlurView = 0x7f090643;

    public static final int topToBottom = 0x7f090645;

    public static final int triangle = 0x7f090651;

    public static final int tv = 0x7f090652;

    public static final int tv_0 = 0x7f090656;

    public static final int tv_1 = 0x7f090657;

    public static final int tv_2 = 0x7f090658;

    public static final int tv_3 = 0x7f090659;

    public static final int tv_4 = 0x7f09065a;

    public static final int tv_5 = 0x7f09065b;

    public static final int tv_agree_term = 0x7f09065c;

    public static final int tv_album = 0x7f09065d;

    public static final int tv_all_number = 0x7f09065e;

    public static final int tv_banner_desc = 0x7f090660;

    public static final int tv_banner_title = 0x7f090661;

    public static final int tv_bg = 0x7f090662;

    public static final int tv_bg_cover = 0x7f090663;

    public static final int tv_bottom_all_text = 0x7f090664;

    public static final int tv_bottom_bold_line = 0x7f090665;

    public static final int tv_bottom_button = 0x7f090666;

    public static final int tv_bottom_button_tag = 0x7f090667;

    public static final int tv_bottom_cover = 0x7f090668;

    public static final int tv_bottom_creating_desc = 0x7f090669;

    public static final int tv_bottom_price = 0x7f09066a;

    public static final int tv_bottom_process_desc = 0x7f09066b;

    public static final int tv_bottom_sub_all_text = 0x7f09066c;

    public static final int tv_bottom_sub_title = 0x7f09066d;

    public static final int tv_bottom_submit_location = 0x7f09066e;

    public static final int tv_bottom_title = 0x7f09066f;

    public static final int tv_bottom_title_month = 0x7f090670;

    public static final int tv_bottom_title_week = 0x7f090671;

    public static final int tv_bottom_title_year = 0x7f090672;

    public static final int tv_bottom_week = 0x7f090673;

    public static final int tv_bottom_week_year = 0x7f090674;

    public static final int tv_button = 0x7f090675;

    public static final int tv_camera = 0x7f090676;

    public static final int tv_cancel = 0x7f090677;

    public static final int tv_center_desc = 0x7f090678;

    public static final int tv_center_loc = 0x7f090679;

    public static final int tv_circle_bg = 0x7f09067a;

    public static final int tv_coin_price = 0x7f09067b;

    public static final int tv_content = 0x7f09067c;

    public static final int tv_continue_desc = 0x7f09067d;

    public static final int tv_cover = 0x7f09067e;

    public static final int tv_cover_bottom = 0x7f09067f;

    public static final int tv_cover_desc = 0x7f090680;

    public static final int tv_cover_real_price = 0x7f090681;

    public static final int tv_cover_root = 0x7f090682;

    public static final int tv_cover_timer = 0x7f090683;

    public static final int tv_cover_tips = 0x7f090684;

    public static final int tv_cover_title = 0x7f090685;

    public static final int tv_cover_title_desc = 0x7f090686;

    public static final int tv_cover_year = 0x7f090687;

    public static final int tv_creating_tips = 0x7f090688;

    public static final int tv_delete = 0x7f09068c;

    public static final int tv_desc = 0x7f09068d;

    public static final int tv_desc1 = 0x7f09068e;

    public static final int tv_desc2 = 0x7f09068f;

    public static final int tv_desc3 = 0x7f090690;

    public static final int tv_desc4 = 0x7f090691;

    public static final int tv_desc5 = 0x7f090692;

    public static final int tv_desc6 = 0x7f090693;

    public static final int tv_desc7 = 0x7f090694;

    public static final int tv_desc8 = 0x7f090695;

    public static final int tv_desc_text = 0x7f090696;

    public static final int tv_dot = 0x7f090697;

    public static final int tv_download_submit = 0x7f090698;

    public static final int tv_email = 0x7f09069a;

    public static final int tv_empty_cover = 0x7f09069b;

    public static final int tv_empty_desc = 0x7f09069c;

    public static final int tv_empty_title = 0x7f09069d;

    public static final int tv_facebook = 0x7f09069e;

    public static final int tv_general_desc = 0x7f0906a0;

    public static final int tv_general_feedback = 0x7f0906a1;

    public static final int tv_general_lan = 0x7f0906a2;

    public static final int tv_general_rate = 0x7f0906a3;

    public static final int tv_general_share = 0x7f0906a4;

    public static final int tv_generating = 0x7f0906a5;

    public static final int tv_guide = 0x7f0906a6;

    public static final int tv_home_week_desc = 0x7f0906a7;

    public static final int tv_home_week_title = 0x7f0906a8;

    public static final int tv_home_year_desc1 = 0x7f0906a9;

    public static final int tv_home_year_desc2 = 0x7f0906aa;

    public static final int tv_home_year_title = 0x7f0906ab;

    public static final int tv_image_center_bg = 0x7f0906ac;

    public static final int tv_image_left_bg = 0x7f0906ad;

    public static final int tv_image_right_bg = 0x7f0906ae;

    public static final int tv_indicator_0 = 0x7f0906af;

    public static final int tv_indicator_1 = 0x7f0906b0;

    public static final int tv_ins = 0x7f0906b1;

    public static final int tv_log = 0x7f0906b2;

    public static final int tv_main = 0x7f0906b3;

    public static final int tv_man = 0x7f0906b4;

    public static final int tv_month_desc = 0x7f0906b6;

    public static final int tv_month_desc_year = 0x7f0906b7;

    public static final int tv_most_big3 = 0x7f0906b8;

    public static final int tv_move_index = 0x7f0906b9;

    public static final int tv_new_tag = 0x7f0906ba;

    public static final int tv_new_tag_center = 0x7f0906bb;

    public static final int tv_new_tag_left = 0x7f0906bc;

    public static final int tv_new_tag_right = 0x7f0906bd;

    public static final int tv_no_multiple_people = 0x7f0906be;

    public static final int tv_no_occlusion = 0x7f0906bf;

    public static final int tv_off_price = 0x7f0906c0;

    public static final int tv_off_price_desc = 0x7f0906c1;

    public static final int tv_original_price = 0x7f0906c2;

    public static final int tv_original_price_delete = 0x7f0906c3;

    public static final int tv_original_price_last = 0x7f0906c4;

    public static final int tv_original_price_pre = 0x7f0906c5;

    public static final int tv_others_desc = 0x7f0906c6;

    public static final int tv_others_privacy = 0x7f0906c7;

    public static final int tv_others_test = 0x7f0906c8;

    public static final int tv_others_version = 0x7f0906c9;

    public static final int tv_pay_button = 0x7f0906ca;

    public static final int tv_pay_desc = 0x7f0906cb;

    public static final int tv_pay_off_timer = 0x7f0906cc;

    public static final int tv_pay_onetime_del_text = 0x7f0906cd;

    public static final int tv_pay_title = 0x7f0906ce;

    public static final int tv_permission_photo = 0x7f0906cf;

    public static final int tv_permission_snap = 0x7f0906d0;

    public static final int tv_permission_switch = 0x7f0906d1;

    public static final int tv_photo = 0x7f0906d2;

    public static final int tv_popular_bg_0 = 0x7f0906d3;

    public static final int tv_popular_bg_1 = 0x7f0906d4;

    public static final int tv_popular_bg_2 = 0x7f0906d5;

    public static final int tv_prgress_title = 0x7f0906d6;

    public static final int tv_price1 = 0x7f0906d7;

    public static final int tv_price2 = 0x7f0906d8;

    public static final int tv_privacy = 0x7f0906d9;

    public static final int tv_progress = 0x7f0906da;

    public static final int tv_progress_desc = 0x7f0906db;

    public static final int tv_progress_new = 0x7f0906dc;

    public static final int tv_progress_text = 0x7f0906dd;

    public static final int tv_progress_title = 0x7f0906de;

    public static final int tv_real_price = 0x7f0906df;

    public static final int tv_recommend_text = 0x7f0906e0;

    public static final int tv_recycle_bottom = 0x7f0906e1;

    public static final int tv_right = 0x7f0906e2;

    public static final int tv_save = 0x7f0906e3;

    public static final int tv_save_off_cover_real_price = 0x7f0906e4;

    public static final int tv_save_off_cover_timer = 0x7f0906e5;

    public static final int tv_save_off_cover_tips = 0x7f0906e6;

    public static final int tv_save_off_cover_title = 0x7f0906e7;

    public static final int tv_save_off_cover_title_desc = 0x7f0906e8;

    public static final int tv_save_off_cover_year = 0x7f0906e9;

    public static final int tv_save_off_text = 0x7f0906ea;

    public static final int tv_save_off_time_limit_desc = 0x7f0906eb;

    public static final int tv_select = 0x7f0906ec;

    public static final int tv_select_template = 0x7f0906ee;

    public static final int tv_shoot = 0x7f0906ef;

    public static final int tv_side_face = 0x7f0906f0;

    public static final int tv_start_random = 0x7f0906f1;

    public static final int tv_store = 0x7f0906f2;

    public static final int tv_style = 0x7f0906f3;

    public static final int tv_sub_title = 0x7f0906f4;

    public static final int tv_submit = 0x7f0906f5;

    public static final int tv_submit1 = 0x7f0906f6;

    public static final int tv_submit2 = 0x7f0906f7;

    public static final int tv_submit3 = 0x7f0906f8;

    public static final int tv_submit33 = 0x7f0906f9;

    public static final int tv_submit4 = 0x7f0906fa;

    public static final int tv_submit_desc = 0x7f0906fb;

    public static final int tv_submit_get_it_now = 0x7f0906fc;

    public static final int tv_submit_show_vip_time = 0x7f0906fd;

    public static final int tv_tab_title = 0x7f0906fe;

    public static final int tv_template_name = 0x7f0906ff;

    public static final int tv_template_name_center = 0x7f090700;

    public static final int tv_template_name_left = 0x7f090701;

    public static final int tv_template_name_right = 0x7f090702;

    public static final int tv_term = 0x7f090703;

    public static final int tv_test_infos = 0x7f090704;

    public static final int tv_text = 0x7f090705;

    public static final int tv_third_cover = 0x7f090708;

    public static final int tv_three_title = 0x7f090709;

    public static final int tv_time_limit_desc = 0x7f09070a;

    public static final int tv_tip = 0x7f09070b;

    public static final int tv_tips = 0x7f09070c;

    public static final int tv_tips_desc = 0x7f09070d;

    public static final int tv_title = 0x7f09070e;

    public static final int tv_title666 = 0x7f09070f;

    public static final int tv_title999 = 0x7f090710;

    public static final int tv_title_desc = 0x7f090711;

    public static final int tv_title_home = 0x7f090712;

    public static final int tv_title_main = 0x7f090713;

    public static final int tv_title_text = 0x7f090714;

    public static final int tv_title_top = 0x7f090715;

    public static final int tv_toast_text = 0x7f090716;

    public static final int tv_toast_text_alpha = 0x7f090717;

    public static final int tv_top_all_text = 0x7f090718;

    public static final int tv_top_desc = 0x7f090719;

    public static final int tv_top_look_all_title = 0x7f09071a;

    public static final int tv_top_select_pic = 0x7f09071b;

    public static final int tv_top_sub_all_text = 0x7f09071c;

    public static final int tv_top_sub_title = 0x7f09071d;

    public static final int tv_top_time = 0x7f09071e;

    public static final int tv_top_title = 0x7f09071f;

    public static final int tv_top_title_month = 0x7f090720;

    public static final int tv_top_title_week = 0x7f090721;

    public static final int tv_top_title_year = 0x7f090722;

    public static final int tv_transparent_bg = 0x7f090724;

    public static final int tv_try_now = 0x7f090725;

    public static final int tv_twitter = 0x7f090726;

    public static final int tv_type_select = 0x7f090727;

    public static final int tv_unselect_cover = 0x7f090728;

    public static final int tv_use = 0x7f090729;

    public static final int tv_version = 0x7f09072a;

    public static final int tv_visible_cover = 0x7f09072b;

    public static final int tv_water = 0x7f09072c;

    public static final int tv_woman = 0x7f09072d;

    public static final int ver_layout = 0x7f090734;

    public static final int version_test = 0x7f090735;

    public static final int vertical = 0x7f090736;

    public static final int video_view = 0x7f09073a;

    public static final int video_view1 = 0x7f09073b;

    public static final int video_view2 = 0x7f09073c;

    public static final int viewPager = 0x7f09073e;

    public static final int view_pager = 0x7f090741;

    public static final int view_pager_bottom = 0x7f090742;

    public static final int viewpager_top = 0x7f090747;

    public static final int vp = 0x7f09074a;

    public static final int vp_2 = 0x7f09074b;

    public static final int vp_content = 0x7f09074c;

    public static final int vp_indicator3 = 0x7f09074d;

    public static final int watermark = 0x7f09074e;

    public static final int webView = 0x7f09074f;

    public static final int worm = 0x7f090754;

    private id() {
    }
  }

  public static final class integer {
    public static final int anim_activity_overriding_duration = 0x7f0a0002;

    private integer() {
    }
  }

  public static final class layout {
    public static final int act_creator_result = 0x7f0c001c;

    public static final int act_lan = 0x7f0c001d;

    public static final int act_look_all = 0x7f0c001e;

    public static final int act_my_detail = 0x7f0c001f;

    public static final int act_setup_test_line = 0x7f0c0020;

    public static final int act_share = 0x7f0c0021;

    public static final int activity_admob_java = 0x7f0c0022;

    public static final int activity_admob_kotlin = 0x7f0c0023;

    public static final int activity_admob_kotlin_banner = 0x7f0c0024;

    public static final int activity_admob_kotlin_cha_ping = 0x7f0c0025;

    public static final int activity_admob_kotlin_ji_li = 0x7f0c0026;

    public static final int activity_admob_kotlin_kai_ping = 0x7f0c0027;

    public static final int activity_blur = 0x7f0c0028;

    public static final int activity_camera = 0x7f0c0029;

    public static final int activity_camera_permission = 0x7f0c002a;

    public static final int activity_camera_preview = 0x7f0c002b;

    public static final int activity_camera_preview_video = 0x7f0c002c;

    public static final int activity_camera_real = 0x7f0c002d;

    public static final int activity_common_tab = 0x7f0c002e;

    public static final int activity_creator = 0x7f0c002f;

    public static final int activity_creator1 = 0x7f0c0030;

    public static final int activity_creator_failed = 0x7f0c0031;

    public static final int activity_creator_pre = 0x7f0c0032;

    public static final int activity_filter_creating = 0x7f0c0033;

    public static final int activity_guide = 0x7f0c0034;

    public static final int activity_guide1 = 0x7f0c0035;

    public static final int activity_guide2 = 0x7f0c0036;

    public static final int activity_guide3 = 0x7f0c0037;

    public static final int activity_guide_fragment1 = 0x7f0c0038;

    public static final int activity_guide_fragment2 = 0x7f0c0039;

    public static final int activity_homepage = 0x7f0c003a;

    public static final int activity_indicator_java = 0x7f0c003b;

    public static final int activity_indicator_kotlin = 0x7f0c003c;

    public static final int activity_indicatory_nestscroll = 0x7f0c003d;

    public static final int activity_kiss = 0x7f0c003e;

    public static final int activity_kiss_creating = 0x7f0c003f;

    public static final int activity_kiss_list = 0x7f0c0040;

    public static final int activity_main = 0x7f0c0041;

    public static final int activity_network = 0x7f0c0042;

    public static final int activity_other = 0x7f0c0043;

    public static final int activity_pay = 0x7f0c0044;

    public static final int activity_pay2 = 0x7f0c0045;

    public static final int activity_pay3 = 0x7f0c0046;

    public static final int activity_pay_back = 0x7f0c0047;

    public static final int activity_pay_common = 0x7f0c0048;

    public static final int activity_pay_common2 = 0x7f0c0049;

    public static final int activity_pay_off = 0x7f0c004a;

    public static final int activity_pay_off1 = 0x7f0c004b;

    public static final int activity_pay_video = 0x7f0c004c;

    public static final int activity_photo_permission = 0x7f0c004d;

    public static final int activity_preview = 0x7f0c004e;

    public static final int activity_privacy = 0x7f0c004f;

    public static final int activity_segment_tab = 0x7f0c0050;

    public static final int activity_set_up = 0x7f0c0051;

    public static final int activity_set_up1 = 0x7f0c0052;

    public static final int activity_set_up_loading = 0x7f0c0053;

    public static final int activity_set_up_test = 0x7f0c0054;

    public static final int activity_slide = 0x7f0c0055;

    public static final int activity_sliding_tab = 0x7f0c0056;

    public static final int activity_test = 0x7f0c0057;

    public static final int activity_video_creating = 0x7f0c0058;

    public static final int activity_video_creating_by_exist_task = 0x7f0c0059;

    public static final int activity_video_first_tips = 0x7f0c005a;

    public static final int activity_video_guide_list = 0x7f0c005b;

    public static final int activity_video_image_list = 0x7f0c005c;

    public static final int activity_video_result = 0x7f0c005d;

    public static final int activity_video_tips = 0x7f0c005e;

    public static final int activity_video_upload = 0x7f0c005f;

    public static final int activity_welcome = 0x7f0c0060;

    public static final int adapter_filter_bottom_image = 0x7f0c0061;

    public static final int adapter_guide_third_image = 0x7f0c0062;

    public static final int adapter_look_all = 0x7f0c0063;

    public static final int adapter_look_all_real = 0x7f0c0064;

    public static final int adapter_look_all_real_center = 0x7f0c0065;

    public static final int adapter_look_all_real_left_right = 0x7f0c0066;

    public static final int adapter_pay_tips = 0x7f0c0067;

    public static final int adapter_setting_lan = 0x7f0c0068;

    public static final int adapter_video_image_list_left_right = 0x7f0c0069;

    public static final int dialog_camera_preview_tips_bottom = 0x7f0c0106;

    public static final int dialog_creator_confirm = 0x7f0c0107;

    public static final int dialog_creator_delete = 0x7f0c0108;

    public static final int dialog_creator_exit = 0x7f0c0109;

    public static final int dialog_creator_rate = 0x7f0c010a;

    public static final int dialog_creator_tip = 0x7f0c010b;

    public static final int dialog_guide_bottom_sex = 0x7f0c010c;

    public static final int dialog_guide_permission = 0x7f0c010d;

    public static final int dialog_home_exit = 0x7f0c010e;

    public static final int dialog_home_exit1 = 0x7f0c010f;

    public static final int dialog_home_select_photo = 0x7f0c0110;

    public static final int dialog_load_finished = 0x7f0c0111;

    public static final int dialog_loading = 0x7f0c0112;

    public static final int dialog_my_detail_delete = 0x7f0c0113;

    public static final int dialog_my_detail_share = 0x7f0c0114;

    public static final int dialog_notification_tips = 0x7f0c0115;

    public static final int dialog_pay_view = 0x7f0c0116;

    public static final int dialog_setup_rate = 0x7f0c0117;

    public static final int dialog_setup_rate_new = 0x7f0c0118;

    public static final int dialog_toast_layout_top = 0x7f0c0119;

    public static final int dialog_video_create_complete = 0x7f0c011a;

    public static final int dialog_video_creating_tips = 0x7f0c011b;

    public static final int dialog_video_tips = 0x7f0c011c;

    public static final int fr_simple_card = 0x7f0c011d;

    public static final int fragment_camera2_basic = 0x7f0c011e;

    public static final int fragment_creator_viewpager = 0x7f0c011f;

    public static final int fragment_guide_third_one_image_view_pager = 0x7f0c0120;

    public static final int fragment_home = 0x7f0c0121;

    public static final int fragment_home_child = 0x7f0c0122;

    public static final int fragment_home_child1 = 0x7f0c0123;

    public static final int fragment_home_child2_ok = 0x7f0c0124;

    public static final int fragment_home_scrollview = 0x7f0c0125;

    public static final int fragment_home_top_view_pager = 0x7f0c0126;

    public static final int fragment_homepage = 0x7f0c0127;

    public static final int fragment_image = 0x7f0c0128;

    public static final int fragment_list = 0x7f0c0129;

    public static final int fragment_list_blur = 0x7f0c012a;

    public static final int fragment_my = 0x7f0c012b;

    public static final int fragment_my1 = 0x7f0c012c;

    public static final int fragment_pay_banner_bottom = 0x7f0c012d;

    public static final int fragment_pay_banner_top = 0x7f0c012e;

    public static final int fragment_pay_guide_banner = 0x7f0c012f;

    public static final int fragment_scroll = 0x7f0c0130;

    public static final int fragment_shape = 0x7f0c0131;

    public static final int fragment_tab_home_old = 0x7f0c0132;

    public static final int fragment_video = 0x7f0c0133;

    public static final int item_banner = 0x7f0c0134;

    public static final int item_bottom_privacy_layout = 0x7f0c0135;

    public static final int item_button_submit = 0x7f0c0136;

    public static final int item_choose_bg_pic = 0x7f0c0137;

    public static final int item_creator = 0x7f0c0138;

    public static final int item_creator_pre_banner = 0x7f0c0139;

    public static final int item_guide_pic = 0x7f0c013a;

    public static final int item_guide_third_horizental_scroll_image = 0x7f0c013b;

    public static final int item_guide_tips_layout = 0x7f0c013c;

    public static final int item_home_child = 0x7f0c013d;

    public static final int item_home_hor = 0x7f0c013e;

    public static final int item_home_hor_item = 0x7f0c013f;

    public static final int item_home_hor_popular = 0x7f0c0140;

    public static final int item_home_indicator_layout = 0x7f0c0141;

    public static final int item_home_ver = 0x7f0c0142;

    public static final int item_image_preview = 0x7f0c0143;

    public static final int item_kiss_list = 0x7f0c0144;

    public static final int item_list = 0x7f0c0145;

    public static final int item_my_banner = 0x7f0c0146;

    public static final int item_my_empty = 0x7f0c0147;

    public static final int item_my_image_container = 0x7f0c0148;

    public static final int item_open_toast = 0x7f0c0149;

    public static final int item_pay_banner = 0x7f0c014a;

    public static final int item_pay_banner2 = 0x7f0c014b;

    public static final int item_pay_money = 0x7f0c014c;

    public static final int item_title_back_layout = 0x7f0c014d;

    public static final int item_toast_top_layout = 0x7f0c014e;

    public static final int item_upload_circle_head_choose_bg_pic = 0x7f0c014f;

    public static final int item_video_banner = 0x7f0c0150;

    public static final int item_video_banner_indicator = 0x7f0c0151;

    public static final int item_video_banner_progress = 0x7f0c0152;

    public static final int item_video_list_head = 0x7f0c0153;

    public static final int item_video_new_pay_banner = 0x7f0c0154;

    public static final int item_video_section = 0x7f0c0155;

    public static final int item_video_section_item = 0x7f0c0156;

    public static final int item_video_sub_section = 0x7f0c0157;

    public static final int item_video_subsection_item = 0x7f0c0158;

    public static final int item_video_top_banner = 0x7f0c0159;

    public static final int item_video_top_banner_temp = 0x7f0c015a;

    public static final int layout_native_self_mix = 0x7f0c015b;

    public static final int layout_tab = 0x7f0c015c;

    public static final int layout_tab_bottom = 0x7f0c015d;

    public static final int layout_tab_left = 0x7f0c015e;

    public static final int layout_tab_right = 0x7f0c015f;

    public static final int layout_tab_segment = 0x7f0c0160;

    public static final int layout_tab_top = 0x7f0c0161;

    public static final int list_item = 0x7f0c0162;

    public static final int option_view = 0x7f0c01cb;

    public static final int setting_lan = 0x7f0c01e7;

    public static final int spinner_text = 0x7f0c01e9;

    public static final int tab_custom = 0x7f0c01eb;

    public static final int tab_custom_item = 0x7f0c01ec;

    public static final int tab_item_home = 0x7f0c01ed;

    private layout() {
    }
  }

  public static final class menu {
    public static final int menu_camera = 0x7f0d0000;

    public static final int menu_photo = 0x7f0d0001;

    private menu() {
    }
  }

  public static final class mipmap {
    public static final int icon_cancle = 0x7f0e0000;

    public static final int icon_take_picture = 0x7f0e0001;

    public static final int tab_contact_select = 0x7f0e0002;

    public static final int tab_contact_unselect = 0x7f0e0003;

    public static final int tab_home_select = 0x7f0e0004;

    public static final int tab_home_unselect = 0x7f0e0005;

    public static final int tab_more_select = 0x7f0e0006;

    public static final int tab_more_unselect = 0x7f0e0007;

    public static final int tab_speech_select = 0x7f0e0008;

    public static final int tab_speech_unselect = 0x7f0e0009;

    private mipmap() {
    }
  }

  public static final class raw {
    public static final int banner_video = 0x7f100000;

    public static final int banner_video1 = 0x7f100001;

    public static final int banner_video2 = 0x7f100002;

    public static final int ai_face_bg_video = 0x7f100003;

    public static final int guide_01 = 0x7f100004;

    public static final int guide_09 = 0x7f100005;

    public static final int mystery_box_loading = 0x7f100006;

    public static final int video_setting = 0x7f100007;

    public static final int video_guide1 = 0x7f100008;

    public static final int video_guide2 = 0x7f100009;

    public static final int video_pay_common = 0x7f10000a;

    public static final int video_welcome = 0x7f10000b;

    public static final int xy_video_sub_loop = 0x7f10000c;

    private raw() {
    }
  }

  public static final class string {
    public static final int ads_free_views_per_day = 0x7f11001b;

    public static final int ads_remaining_trials = 0x7f11001c;

    public static final int ads_toast_delete_failed = 0x7f11001d;

    public static final int ads_toast_delete_successful = 0x7f11001e;

    public static final int app_name = 0x7f1100a7;

    public static final int camera_button_retake = 0x7f1100ac;

    public static final int camera_button_use_it = 0x7f1100ad;

    public static final int camera_face_detect_cannot_berecognized = 0x7f1100ae;

    public static final int camera_face_detect_has_bean_recognized = 0x7f1100af;

    public static final int camera_face_detect_hold_on_tips = 0x7f1100b0;

    public static final int camera_permission_desc = 0x7f1100b1;

    public static final int camera_permission_submit = 0x7f1100b2;

    public static final int camera_permission_title = 0x7f1100b3;

    public static final int camera_tips = 0x7f1100b4;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f1100d4;

    public static final int creator_exit_dlg_cancel = 0x7f1100ff;

    public static final int creator_exit_dlg_desc = 0x7f110100;

    public static final int creator_exit_dlg_submit = 0x7f110101;

    public static final int creator_exit_dlg_title = 0x7f110102;

    public static final int creator_failed_desc = 0x7f110103;

    public static final int creator_failed_submit = 0x7f110104;

    public static final int creator_failed_title = 0x7f110105;

    public static final int creator_pre_dlg_button_text = 0x7f110106;

    public static final int creator_pre_dlg_center_desc = 0x7f110107;

    public static final int creator_pre_dlg_left_desc = 0x7f110108;

    public static final int creator_pre_dlg_right_desc = 0x7f110109;

    public static final int creator_pre_dlg_title = 0x7f11010a;

    public static final int creator_pre_start_create = 0x7f11010b;

    public static final int creator_processing = 0x7f11010c;

    public static final int creator_result_home = 0x7f11010d;

    public static final int creator_result_save_button = 0x7f11010e;

    public static final int creator_result_share_desc = 0x7f11010f;

    public static final int creator_tips_0 = 0x7f110110;

    public static final int creator_tips_1 = 0x7f110111;

    public static final int creator_tips_2 = 0x7f110112;

    public static final int creator_tips_3 = 0x7f110113;

    public static final int face_swap_added_template_celebrity = 0x7f11012a;

    public static final int face_swap_added_template_winter = 0x7f11012b;

    public static final int face_swap_get_my_portrait = 0x7f11012c;

    public static final int filter_creating_ai_filter = 0x7f110130;

    public static final int filter_creating_filter = 0x7f110131;

    public static final int filter_creating_multy_title = 0x7f110132;

    public static final int filter_creating_upload_a_selife = 0x7f110133;

    public static final int filter_list_title = 0x7f110134;

    public static final int filter_pay_common_title = 0x7f110135;

    public static final int filter_task_desc = 0x7f110136;

    public static final int filter_task_got_it = 0x7f110137;

    public static final int filter_task_title = 0x7f110138;

    public static final int gcm_defaultSenderId = 0x7f110139;

    public static final int google_api_key = 0x7f11013a;

    public static final int google_app_id = 0x7f11013b;

    public static final int google_crash_reporting_api_key = 0x7f11013c;

    public static final int google_storage_bucket = 0x7f11013d;

    public static final int guide_continu = 0x7f11013e;

    public static final int guide_dlg_camera_cancel = 0x7f11013f;

    public static final int guide_four_center_desc = 0x7f110140;

    public static final int guide_four_desc = 0x7f110141;

    public static final int guide_four_left_desc = 0x7f110142;

    public static final int guide_four_privacy_desc = 0x7f110143;

    public static final int guide_four_right_desc = 0x7f110144;

    public static final int guide_four_title = 0x7f110145;

    public static final int guide_four_title_top = 0x7f110146;

    public static final int guide_one_desc = 0x7f110147;

    public static final int guide_one_title = 0x7f110148;

    public static final int guide_pay_auto_reewable_desc = 0x7f110149;

    public static final int guide_pay_banner_desc = 0x7f11014a;

    public static final int guide_pay_banner_title = 0x7f11014b;

    public static final int guide_pay_continue = 0x7f11014c;

    public static final int guide_pay_desc_all_features = 0x7f11014d;

    public static final int guide_pay_desc_no_water = 0x7f11014e;

    public static final int guide_pay_desc_styles = 0x7f11014f;

    public static final int guide_pay_just_desc = 0x7f110150;

    public static final int guide_pay_just_desc_for_week = 0x7f110151;

    public static final int guide_pay_privacy = 0x7f110152;

    public static final int guide_pay_restore = 0x7f110153;

    public static final int guide_pay_term = 0x7f110154;

    public static final int guide_pay_top_desc = 0x7f110155;

    public static final int guide_three_button_not_select = 0x7f110156;

    public static final int guide_three_button_selected = 0x7f110157;

    public static final int guide_three_third_desc = 0x7f110158;

    public static final int guide_three_third_title = 0x7f110159;

    public static final int guide_two_desc = 0x7f11015a;

    public static final int guide_two_title = 0x7f11015b;

    public static final int home_banner_0_desc = 0x7f11015d;

    public static final int home_banner_0_title = 0x7f11015e;

    public static final int home_banner_1_desc = 0x7f11015f;

    public static final int home_banner_1_title = 0x7f110160;

    public static final int home_casual = 0x7f110161;

    public static final int home_dating = 0x7f110162;

    public static final int home_exit_dlg_desc = 0x7f110163;

    public static final int home_exit_dlg_submit = 0x7f110164;

    public static final int home_exit_dlg_title = 0x7f110165;

    public static final int home_fashion = 0x7f110166;

    public static final int home_fitness = 0x7f110167;

    public static final int home_new_hot = 0x7f110168;

    public static final int home_professional_man = 0x7f110169;

    public static final int home_professional_woman = 0x7f11016a;

    public static final int home_summer = 0x7f11016b;

    public static final int home_travel = 0x7f11016c;

    public static final int home_wedding = 0x7f11016d;

    public static final int my_all_text = 0x7f1101c9;

    public static final int my_detail_delete_button_cancel = 0x7f1101ca;

    public static final int my_detail_delete_button_delete = 0x7f1101cb;

    public static final int my_detail_delete_tips_text = 0x7f1101cc;

    public static final int my_detail_download = 0x7f1101cd;

    public static final int my_detail_recommendation = 0x7f1101ce;

    public static final int my_detail_share_tips_text = 0x7f1101cf;

    public static final int my_empty_button_text = 0x7f1101d0;

    public static final int my_empty_desc = 0x7f1101d1;

    public static final int my_empty_title = 0x7f1101d2;

    public static final int my_title = 0x7f1101d3;

    public static final int my_top_info_title_browse = 0x7f1101d4;

    public static final int my_top_info_title_your_creation = 0x7f1101d5;

    public static final int my_top_subscribe_now = 0x7f1101d6;

    public static final int network_desc = 0x7f1101da;

    public static final int network_submit = 0x7f1101db;

    public static final int network_title = 0x7f1101dc;

    public static final int new1_200_styles = 0x7f1101dd;

    public static final int new1_5_mins = 0x7f1101de;

    public static final int new1_add_photos = 0x7f1101df;

    public static final int new1_all_photos = 0x7f1101e0;

    public static final int new1_allow = 0x7f1101e1;

    public static final int new1_allow_access_to_photos = 0x7f1101e2;

    public static final int new1_allow_access_to_your_all_albums = 0x7f1101e3;

    public static final int new1_auto_renewable_cancel_anytime = 0x7f1101e4;

    public static final int new1_best_value = 0x7f1101e5;

    public static final int new1_cancel = 0x7f1101e6;

    public static final int new1_choose_one_that_you_like = 0x7f1101e7;

    public static final int new1_demo = 0x7f1101e8;

    public static final int new1_do_you_like_us = 0x7f1101e9;

    public static final int new1_fixed_period_no_automatic_renewal = 0x7f1101ea;

    public static final int new1_for_a_better_experience = 0x7f1101eb;

    public static final int new1_free_face_swap = 0x7f1101ec;

    public static final int new1_go_to_settings = 0x7f1101ed;

    public static final int new1_limited_time_offer = 0x7f1101ee;

    public static final int new1_manage = 0x7f1101ef;

    public static final int new1_new = 0x7f1101f0;

    public static final int new1_not_allow = 0x7f1101f1;

    public static final int new1_only = 0x7f1101f2;

    public static final int new1_only_week = 0x7f1101f3;

    public static final int new1_only_xxx_year = 0x7f1101f4;

    public static final int new1_portix_needs_your_permission = 0x7f1101f5;

    public static final int new1_randomly_select_one = 0x7f1101f6;

    public static final int new1_save_xxx = 0x7f1101f7;

    public static final int new1_select_model = 0x7f1101f8;

    public static final int new1_select_model1 = 0x7f1101f9;

    public static final int new1_select_photos = 0x7f1101fa;

    public static final int new1_system_album = 0x7f1101fb;

    public static final int new1_time_limit_xxxxx = 0x7f1101fc;

    public static final int new1_total_year_for_pro = 0x7f1101fd;

    public static final int new1_unlock_200_styles = 0x7f1101fe;

    public static final int new1_unlock_all_advanced_features = 0x7f1101ff;

    public static final int new1_view_all_plans = 0x7f110200;

    public static final int new1_weekly = 0x7f110201;

    public static final int new1_xxx_off = 0x7f110202;

    public static final int new1_xxx_week = 0x7f110203;

    public static final int new1_you_have_given_portix_access = 0x7f110204;

    public static final int new2_toast_select_a_photo = 0x7f110205;

    public static final int new_video_1960s = 0x7f110206;

    public static final int new_video_allow_access_to_your_notifications = 0x7f110207;

    public static final int new_video_business = 0x7f110208;

    public static final int new_video_career_caricatures = 0x7f110209;

    public static final int new_video_casual = 0x7f11020a;

    public static final int new_video_delete = 0x7f11020b;

    public static final int new_video_do_not_upload_these_types = 0x7f11020c;

    public static final int new_video_do_you_like_our_service = 0x7f11020d;

    public static final int new_video_dont_allow = 0x7f11020e;

    public static final int new_video_enjoy_all_in_app_features = 0x7f11020f;

    public static final int new_video_excellent = 0x7f110210;

    public static final int new_video_female = 0x7f110211;

    public static final int new_video_film_cosplay = 0x7f110212;

    public static final int new_video_generated_for = 0x7f110213;

    public static final int new_video_generated_for_xx_seconds = 0x7f110214;

    public static final int new_video_generating = 0x7f110215;

    public static final int new_video_horror = 0x7f110216;

    public static final int new_video_informal = 0x7f110217;

    public static final int new_video_leaving_this_page_tips = 0x7f110218;

    public static final int new_video_male = 0x7f110219;

    public static final int new_video_not_satisfied = 0x7f11021a;

    public static final int new_video_notify_fail_content = 0x7f11021b;

    public static final int new_video_notify_fail_title = 0x7f11021c;

    public static final int new_video_notify_me = 0x7f11021d;

    public static final int new_video_notify_success_content = 0x7f11021e;

    public static final int new_video_notify_success_title = 0x7f11021f;

    public static final int new_video_old_money = 0x7f110220;

    public static final int new_video_other = 0x7f110221;

    public static final int new_video_over_300_templates_tips = 0x7f110222;

    public static final int new_video_pick_one_of_your_photos = 0x7f110223;

    public static final int new_video_please_select_your_gender = 0x7f110224;

    public static final int new_video_please_wait_a_moment = 0x7f110225;

    public static final int new_video_rate_us = 0x7f110226;

    public static final int new_video_retry = 0x7f110227;

    public static final int new_video_rpg_game = 0x7f110228;

    public static final int new_video_sand_series = 0x7f110229;

    public static final int new_video_select_your_favorite_style = 0x7f11022a;

    public static final int new_video_studio = 0x7f11022b;

    public static final int new_video_task_completed = 0x7f11022c;

    public static final int new_video_task_failed = 0x7f11022d;

    public static final int new_video_task_successful = 0x7f11022e;

    public static final int new_video_tips_for_best_results = 0x7f11022f;

    public static final int new_video_travel = 0x7f110230;

    public static final int new_video_unlock_300_photo_templates = 0x7f110231;

    public static final int new_video_upload = 0x7f110232;

    public static final int new_video_upload_a_photo_that_meets = 0x7f110233;

    public static final int new_video_view = 0x7f110234;

    public static final int new_video_view_details = 0x7f110235;

    public static final int new_video_vintage = 0x7f110236;

    public static final int new_video_we_are_generating_your_work = 0x7f110237;

    public static final int new_video_we_need_access_to_your = 0x7f110238;

    public static final int new_video_what_brought_you_here = 0x7f110239;

    public static final int new_video_what_is_your_gender = 0x7f11023a;

    public static final int pay_comment_desc1 = 0x7f11024b;

    public static final int pay_comment_desc2 = 0x7f11024c;

    public static final int pay_comment_desc3 = 0x7f11024d;

    public static final int pay_comment_desc4 = 0x7f11024e;

    public static final int pay_comment_desc5 = 0x7f11024f;

    public static final int pay_comment_title1 = 0x7f110250;

    public static final int pay_comment_title2 = 0x7f110251;

    public static final int pay_comment_title3 = 0x7f110252;

    public static final int pay_comment_title4 = 0x7f110253;

    public static final int pay_comment_title5 = 0x7f110254;

    public static final int pay_common_ads = 0x7f110255;

    public static final int pay_common_auto_renewable = 0x7f110256;

    public static final int pay_common_banner_text_0 = 0x7f110257;

    public static final int pay_common_banner_text_1 = 0x7f110258;

    public static final int pay_common_continue = 0x7f110259;

    public static final int pay_common_cover_month_desc = 0x7f11025a;

    public static final int pay_common_cover_month_title = 0x7f11025b;

    public static final int pay_common_cover_title = 0x7f11025c;

    public static final int pay_common_cover_week_desc = 0x7f11025d;

    public static final int pay_common_cover_week_title = 0x7f11025e;

    public static final int pay_common_feature = 0x7f11025f;

    public static final int pay_common_privacy = 0x7f110260;

    public static final int pay_common_restore = 0x7f110261;

    public static final int pay_common_styles = 0x7f110262;

    public static final int pay_common_term = 0x7f110263;

    public static final int pay_common_yealy_desc1 = 0x7f110264;

    public static final int pay_common_yealy_desc2 = 0x7f110265;

    public static final int pay_common_yealy_title = 0x7f110266;

    public static final int pay_tips_not_found_subscription = 0x7f110267;

    public static final int photo_permmission_desc = 0x7f110268;

    public static final int photo_permmission_tips = 0x7f110269;

    public static final int project_id = 0x7f11026a;

    public static final int set_feed_back = 0x7f1102bf;

    public static final int set_general_desc = 0x7f1102c0;

    public static final int set_language = 0x7f1102c1;

    public static final int set_network_desc = 0x7f1102c2;

    public static final int set_other_desc = 0x7f1102c3;

    public static final int set_privacy = 0x7f1102c4;

    public static final int set_rate = 0x7f1102c5;

    public static final int set_rate_dlg_cancel = 0x7f1102c6;

    public static final int set_rate_dlg_confirm = 0x7f1102c7;

    public static final int set_rate_dlg_feedback = 0x7f1102c8;

    public static final int set_rate_dlg_title = 0x7f1102c9;

    public static final int set_share_app = 0x7f1102ca;

    public static final int set_title = 0x7f1102cb;

    public static final int set_top_button_text = 0x7f1102cc;

    public static final int set_top_button_validity_period = 0x7f1102cd;

    public static final int set_top_not_vip_desc = 0x7f1102ce;

    public static final int set_top_vip_desc = 0x7f1102cf;

    public static final int set_version = 0x7f1102d0;

    public static final int tips_pay_resotre_successful = 0x7f110389;

    public static final int tips_pay_restore_failed = 0x7f11038a;

    public static final int tips_pay_subscription_failed = 0x7f11038b;

    public static final int tips_pay_subscription_successful = 0x7f11038c;

    public static final int toast_already_latest_version = 0x7f11038d;

    public static final int toast_close_app_reopen_to_try_again = 0x7f11038e;

    public static final int toast_congratulations_recharge_successful = 0x7f11038f;

    public static final int toast_download_failed = 0x7f110390;

    public static final int toast_download_successful = 0x7f110391;

    public static final int toast_generation_failed_return_home_try_again = 0x7f110392;

    public static final int toast_image_empty_try_again = 0x7f110393;

    public static final int toast_image_path_empty_try_again = 0x7f110394;

    public static final int toast_insert_card = 0x7f110395;

    public static final int toast_no_email_client_tips = 0x7f110396;

    public static final int toast_path_empty_try_again = 0x7f110397;

    public static final int toast_pay_completed = 0x7f110398;

    public static final int toast_save_failed = 0x7f110399;

    public static final int toast_save_successfull = 0x7f11039a;

    public static final int toast_select_image_is_empty = 0x7f11039b;

    public static final int toast_share_failed = 0x7f11039c;

    public static final int toast_share_succesfull = 0x7f11039d;

    public static final int video_ai_magic_video_cake_ify = 0x7f11039e;

    public static final int video_ai_magic_video_hug_title = 0x7f11039f;

    public static final int video_ai_magic_video_kiss_title = 0x7f1103a0;

    public static final int video_ai_magic_video_squish = 0x7f1103a1;

    public static final int video_ai_magic_video_title = 0x7f1103a2;

    public static final int video_ai_magic_video_try_now = 0x7f1103a3;

    public static final int video_ai_magic_video_upload_one_cake = 0x7f1103a4;

    public static final int video_ai_magic_video_upload_one_picture = 0x7f1103a5;

    public static final int video_ai_magic_video_upload_one_squishing = 0x7f1103a6;

    public static final int video_ai_magic_video_upload_two_continue = 0x7f1103a7;

    public static final int video_ai_magic_video_upload_two_desc = 0x7f1103a8;

    public static final int video_ai_magic_video_upload_two_left = 0x7f1103a9;

    public static final int video_ai_magic_video_upload_two_right = 0x7f1103aa;

    public static final int video_creating_button_text = 0x7f1103ab;

    public static final int video_creating_desc = 0x7f1103ac;

    public static final int video_creating_generate_progress = 0x7f1103ad;

    public static final int video_creating_go_it = 0x7f1103ae;

    public static final int video_creating_notify_not_allow_permission_text = 0x7f1103af;

    public static final int video_creating_notify_permission_button_allow = 0x7f1103b0;

    public static final int video_creating_notify_permission_button_not_allow = 0x7f1103b1;

    public static final int video_creating_notify_permission_desc = 0x7f1103b2;

    public static final int video_creating_notify_permission_title = 0x7f1103b3;

    public static final int video_creating_sub_desc = 0x7f1103b4;

    public static final int video_creating_sub_title = 0x7f1103b5;

    public static final int video_creating_sub_title_wait_tips = 0x7f1103b6;

    public static final int video_filter_list_title = 0x7f1103b7;

    public static final int video_first_uploading_tips_button_text = 0x7f1103b8;

    public static final int video_first_uploading_tips_desc = 0x7f1103b9;

    public static final int video_first_uploading_tips_sub_title = 0x7f1103ba;

    public static final int video_first_uploading_tips_title = 0x7f1103bb;

    public static final int video_generate_error = 0x7f1103bc;

    public static final int video_generated_buton_view = 0x7f1103bd;

    public static final int video_generated_button_cancel = 0x7f1103be;

    public static final int video_generated_desc = 0x7f1103bf;

    public static final int video_generated_title = 0x7f1103c0;

    public static final int video_guide_1_desc = 0x7f1103c1;

    public static final int video_guide_2_desc = 0x7f1103c2;

    public static final int video_guide_2_title = 0x7f1103c3;

    public static final int video_guide_pay_discount_countdown = 0x7f1103c4;

    public static final int video_guide_pay_per_day = 0x7f1103c5;

    public static final int video_guide_pay_week = 0x7f1103c6;

    public static final int video_home_generating_video = 0x7f1103c7;

    public static final int video_home_item_see_all = 0x7f1103c8;

    public static final int video_home_item_top_title_ancients = 0x7f1103c9;

    public static final int video_home_item_top_title_color = 0x7f1103ca;

    public static final int video_home_item_top_title_comics = 0x7f1103cb;

    public static final int video_home_item_top_title_cosplay = 0x7f1103cc;

    public static final int video_home_item_top_title_daily = 0x7f1103cd;

    public static final int video_home_item_top_title_dating = 0x7f1103ce;

    public static final int video_home_item_top_title_futuristic = 0x7f1103cf;

    public static final int video_home_item_top_title_illustration = 0x7f1103d0;

    public static final int video_home_item_top_title_popular = 0x7f1103d1;

    public static final int video_home_item_top_title_professional_photo = 0x7f1103d2;

    public static final int video_home_item_top_title_rpg_game = 0x7f1103d3;

    public static final int video_home_item_top_title_victorias_secret = 0x7f1103d4;

    public static final int video_home_item_top_title_wedding = 0x7f1103d5;

    public static final int video_home_preset_time = 0x7f1103d6;

    public static final int video_my_loading_progress = 0x7f1103d7;

    public static final int video_pay_new_banner_0 = 0x7f1103d8;

    public static final int video_pay_new_banner_1 = 0x7f1103d9;

    public static final int video_pay_new_banner_2 = 0x7f1103da;

    public static final int video_pay_new_banner_3 = 0x7f1103db;

    public static final int video_pay_only = 0x7f1103dc;

    public static final int video_pay_week = 0x7f1103dd;

    public static final int video_upload_continue = 0x7f1103de;

    public static final int video_upload_desc = 0x7f1103df;

    public static final int video_upload_my_preset = 0x7f1103e0;

    public static final int welcome_text = 0x7f1103e2;

    private string() {
    }
  }

  public static final class style {
    public static final int AD_Banner_View__Style = 0x7f120000;

    public static final int AbsDialog = 0x7f120001;

    public static final int AppTheme = 0x7f12000c;

    public static final int IndicatorView_Base = 0x7f1200ec;

    public static final int TabLayoutText_Base = 0x7f120133;

    public static final int TabLayoutText_Content = 0x7f120134;

    public static final int TabLayout_Base = 0x7f120135;

    public static final int TransparentActivityDialog = 0x7f12021b;

    public static final int TransparentTheme = 0x7f12021c;

    public static final int common_dialog_title_text_style = 0x7f1202fc;

    public static final int common_green_button_text_style = 0x7f1202fd;

    public static final int dialog_anim_bottom = 0x7f1202fe;

    public static final int dialog_anim_top = 0x7f1202ff;

    public static final int dialog_zoom = 0x7f120300;

    public static final int home_new_tag_text_style = 0x7f120301;

    public static final int setup_test_text_style = 0x7f120309;

    public static final int text_vertical_fense = 0x7f12030a;

    public static final int text_vertical_fense_new = 0x7f12030b;

    public static final int theme_business = 0x7f12030c;

    public static final int theme_business2 = 0x7f12030d;

    public static final int toast_top_layout_style = 0x7f12030e;

    private style() {
    }
  }

  public static final class styleable {
    public static final int BlurLayout_blk_alpha = 0x00000000;

    public static final int BlurLayout_blk_blurRadius = 0x00000001;

    public static final int BlurLayout_blk_cornerRadius = 0x00000002;

    public static final int BlurLayout_blk_downscaleFactor = 0x00000003;

    public static final int BlurLayout_blk_fps = 0x00000004;

    public static final int BlurView_blurOverlayColor = 0x00000000;

    public static final int CircularImage_circularimage_border_color = 0x00000000;

    public static final int CircularImage_circularimage_border_width = 0x00000001;

    public static final int CommonTabLayout_tl_divider_color = 0x00000000;

    public static final int CommonTabLayout_tl_divider_padding = 0x00000001;

    public static final int CommonTabLayout_tl_divider_width = 0x00000002;

    public static final int CommonTabLayout_tl_iconGravity = 0x00000003;

    public static final int CommonTabLayout_tl_iconHeight = 0x00000004;

    public static final int CommonTabLayout_tl_iconMargin = 0x00000005;

    public static final int CommonTabLayout_tl_iconVisible = 0x00000006;

    public static final int CommonTabLayout_tl_iconWidth = 0x00000007;

    public static final int CommonTabLayout_tl_indicator_anim_duration = 0x00000008;

    public static final int CommonTabLayout_tl_indicator_anim_enable = 0x00000009;

    public static final int CommonTabLayout_tl_indicator_bounce_enable = 0x0000000a;

    public static final int CommonTabLayout_tl_indicator_color = 0x0000000b;

    public static final int CommonTabLayout_tl_indicator_corner_radius = 0x0000000c;

    public static final int CommonTabLayout_tl_indicator_gravity = 0x0000000d;

    public static final int CommonTabLayout_tl_indicator_height = 0x0000000e;

    public static final int CommonTabLayout_tl_indicator_margin_bottom = 0x0000000f;

    public static final int CommonTabLayout_tl_indicator_margin_left = 0x00000010;

    public static final int CommonTabLayout_tl_indicator_margin_right = 0x00000011;

    public static final int CommonTabLayout_tl_indicator_margin_top = 0x00000012;

    public static final int CommonTabLayout_tl_indicator_style = 0x00000013;

    public static final int CommonTabLayout_tl_indicator_width = 0x00000014;

    public static final int CommonTabLayout_tl_tab_padding = 0x00000015;

    public static final int CommonTabLayout_tl_tab_space_equal = 0x00000016;

    public static final int CommonTabLayout_tl_tab_width = 0x00000017;

    public static final int CommonTabLayout_tl_textAllCaps = 0x00000018;

    public static final int CommonTabLayout_tl_textBold = 0x00000019;

    public static final int CommonTabLayout_tl_textSelectColor = 0x0000001a;

    public static final int CommonTabLayout_tl_textUnselectColor = 0x0000001b;

    public static final int CommonTabLayout_tl_textsize = 0x0000001c;

    public static final int CommonTabLayout_tl_underline_color = 0x0000001d;

    public static final int CommonTabLayout_tl_underline_gravity = 0x0000001e;

    public static final int CommonTabLayout_tl_underline_height = 0x0000001f;

    public static final int GradientBorderRelativeLayout_border_thickness = 0x00000000;

    public static final int GradientBorderRelativeLayout_corner_radius = 0x00000001;

    public static final int GradientBorderRelativeLayout_gradient_end_border_color = 0x00000002;

    public static final int GradientBorderRelativeLayout_gradient_end_fill_color = 0x00000003;

    public static final int GradientBorderRelativeLayout_gradient_start_border_color = 0x00000004;

    public static final int GradientBorderRelativeLayout_gradient_start_fill_color = 0x00000005;

    public static final int GradientTextView_gradient_animate = 0x00000000;

    public static final int GradientTextView_gradient_direction = 0x00000001;

    public static final int GradientTextView_gradient_endColor = 0x00000002;

    public static final int GradientTextView_gradient_speed = 0x00000003;

    public static final int GradientTextView_gradient_startColor = 0x00000004;

    public static final int IndicatorLineView_cy_color_indicator = 0x00000000;

    public static final int IndicatorLineView_cy_height_indicator = 0x00000001;

    public static final int IndicatorLineView_cy_radius_indicator = 0x00000002;

    public static final int IndicatorLineView_cy_width_indicator_max = 0x00000003;

    public static final int IndicatorLineView_cy_width_indicator_selected = 0x00000004;

    public static final int IndicatorTriangleView_cy_color_indicator = 0x00000000;

    public static final int IndicatorTriangleView_cy_height_indicator = 0x00000001;

    public static final int IndicatorTriangleView_cy_width_indicator_max = 0x00000002;

    public static final int IndicatorTriangleView_cy_width_indicator_selected = 0x00000003;

    public static final int IndicatorView_Nestcrollview_indicator_nestscrollview_colorNormal = 0x00000000;

    public static final int IndicatorView_Nestcrollview_indicator_nestscrollview_colorSelected = 0x00000001;

    public static final int IndicatorView_Nestcrollview_indicator_nestscrollview_corners = 0x00000002;

    public static final int IndicatorView_Nestcrollview_indicator_nestscrollview_count = 0x00000003;

    public static final int IndicatorView_Nestcrollview_indicator_nestscrollview_heightNormal = 0x00000004;

    public static final int IndicatorView_Nestcrollview_indicator_nestscrollview_heightSelected = 0x00000005;

    public static final int IndicatorView_Nestcrollview_indicator_nestscrollview_margin = 0x00000006;

    public static final int IndicatorView_Nestcrollview_indicator_nestscrollview_radiusNormal = 0x00000007;

    public static final int IndicatorView_Nestcrollview_indicator_nestscrollview_radiusSelected = 0x00000008;

    public static final int IndicatorView_Nestcrollview_indicator_nestscrollview_selectedPosition = 0x00000009;

    public static final int IndicatorView_Nestcrollview_indicator_nestscrollview_style = 0x0000000a;

    public static final int IndicatorView_Nestcrollview_indicator_nestscrollview_widthNormal = 0x0000000b;

    public static final int IndicatorView_Nestcrollview_indicator_nestscrollview_widthSelected = 0x0000000c;

    public static final int IndicatorView_vpi_orientation = 0x00000000;

    public static final int IndicatorView_vpi_rtl = 0x00000001;

    public static final int IndicatorView_vpi_slide_mode = 0x00000002;

    public static final int IndicatorView_vpi_slider_checked_color = 0x00000003;

    public static final int IndicatorView_vpi_slider_normal_color = 0x00000004;

    public static final int IndicatorView_vpi_slider_radius = 0x00000005;

    public static final int IndicatorView_vpi_style = 0x00000006;

    public static final int LogoLanguageAttr_language_text = 0x00000000;

    public static final int MaterialRippleLayout_mrl_rippleAlpha = 0x00000000;

    public static final int MaterialRippleLayout_mrl_rippleBackground = 0x00000001;

    public static final int MaterialRippleLayout_mrl_rippleColor = 0x00000002;

    public static final int MaterialRippleLayout_mrl_rippleDelayClick = 0x00000003;

    public static final int MaterialRippleLayout_mrl_rippleDimension = 0x00000004;

    public static final int MaterialRippleLayout_mrl_rippleDuration = 0x00000005;

    public static final int MaterialRippleLayout_mrl_rippleFadeDuration = 0x00000006;

    public static final int MaterialRippleLayout_mrl_rippleHover = 0x00000007;

    public static final int MaterialRippleLayout_mrl_rippleInAdapter = 0x00000008;

    public static final int MaterialRippleLayout_mrl_rippleOverlay = 0x00000009;

    public static final int MaterialRippleLayout_mrl_ripplePersistent = 0x0000000a;

    public static final int MaterialRippleLayout_mrl_rippleRoundedCorners = 0x0000000b;

    public static final int MsgView_mv_backgroundColor = 0x00000000;

    public static final int MsgView_mv_cornerRadius = 0x00000001;

    public static final int MsgView_mv_isRadiusHalfHeight = 0x00000002;

    public static final int MsgView_mv_isWidthHeightEqual = 0x00000003;

    public static final int MsgView_mv_strokeColor = 0x00000004;

    public static final int MsgView_mv_strokeWidth = 0x00000005;

    public static final int MyRoundImageView_my_round_image_corner = 0x00000000;

    public static final int RVPIndicator_indicator_color = 0x00000000;

    public static final int RVPIndicator_indicator_height = 0x00000001;

    public static final int RVPIndicator_indicator_style = 0x00000002;

    public static final int RVPIndicator_indicator_visible_count = 0x00000003;

    public static final int RVPIndicator_indicator_width = 0x00000004;

    public static final int RVPIndicator_style_bitmap_src = 0x00000005;

    public static final int RVPIndicator_style_line_padding = 0x00000006;

    public static final int RVPIndicator_text_color_normal = 0x00000007;

    public static final int RVPIndicator_text_color_selected = 0x00000008;

    public static final int RVPIndicator_text_size = 0x00000009;

    public static final int RippleView_ripple_circle_color = 0x00000000;

    public static final int RippleView_ripple_circle_count = 0x00000001;

    public static final int RippleView_ripple_circle_min_radius = 0x00000002;

    public static final int RippleView_ripple_circle_start = 0x00000003;

    public static final int RippleView_ripple_circle_stroke_width = 0x00000004;

    public static final int RippleView_ripple_circle_style = 0x00000005;

    public static final int RippleView_ripple_speed = 0x00000006;

    public static final int SegmentTabLayout_tl_bar_color = 0x00000000;

    public static final int SegmentTabLayout_tl_bar_stroke_color = 0x00000001;

    public static final int SegmentTabLayout_tl_bar_stroke_width = 0x00000002;

    public static final int SegmentTabLayout_tl_divider_color = 0x00000003;

    public static final int SegmentTabLayout_tl_divider_padding = 0x00000004;

    public static final int SegmentTabLayout_tl_divider_width = 0x00000005;

    public static final int SegmentTabLayout_tl_indicator_anim_duration = 0x00000006;

    public static final int SegmentTabLayout_tl_indicator_anim_enable = 0x00000007;

    public static final int SegmentTabLayout_tl_indicator_bounce_enable = 0x00000008;

    public static final int SegmentTabLayout_tl_indicator_color = 0x00000009;

    public static final int SegmentTabLayout_tl_indicator_corner_radius = 0x0000000a;

    public static final int SegmentTabLayout_tl_indicator_height = 0x0000000b;

    public static final int SegmentTabLayout_tl_indicator_margin_bottom = 0x0000000c;

    public static final int SegmentTabLayout_tl_indicator_margin_left = 0x0000000d;

    public static final int SegmentTabLayout_tl_indicator_margin_right = 0x0000000e;

    public static final int SegmentTabLayout_tl_indicator_margin_top = 0x0000000f;

    public static final int SegmentTabLayout_tl_tab_padding = 0x00000010;

    public static final int SegmentTabLayout_tl_tab_space_equal = 0x00000011;

    public static final int SegmentTabLayout_tl_tab_width = 0x00000012;

    public static final int SegmentTabLayout_tl_textAllCaps = 0x00000013;

    public static final int SegmentTabLayout_tl_textBold = 0x00000014;

    public static final int SegmentTabLayout_tl_textSelectColor = 0x00000015;

    public static final int SegmentTabLayout_tl_textUnselectColor = 0x00000016;

    public static final int SegmentTabLayout_tl_textsize = 0x00000017;

    public static final int SlidingTabLayout_tl_divider_color = 0x00000000;

    public static final int SlidingTabLayout_tl_divider_padding = 0x00000001;

    public static final int SlidingTabLayout_tl_divider_width = 0x00000002;

    public static final int SlidingTabLayout_tl_indicator_color = 0x00000003;

    public static final int SlidingTabLayout_tl_indicator_corner_radius = 0x00000004;

    public static final int SlidingTabLayout_tl_indicator_gravity = 0x00000005;

    public static final int SlidingTabLayout_tl_indicator_height = 0x00000006;

    public static final int SlidingTabLayout_tl_indicator_margin_bottom = 0x00000007;

    public static final int SlidingTabLayout_tl_indicator_margin_left = 0x00000008;

    public static final int SlidingTabLayout_tl_indicator_margin_right = 0x00000009;

    public static final int SlidingTabLayout_tl_indicator_margin_top = 0x0000000a;

    public static final int SlidingTabLayout_tl_indicator_style = 0x0000000b;

    public static final int SlidingTabLayout_tl_indicator_width = 0x0000000c;

    public static final int SlidingTabLayout_tl_indicator_width_equal_title = 0x0000000d;

    public static final int SlidingTabLayout_tl_tab_padding = 0x0000000e;

    public static final int SlidingTabLayout_tl_tab_space_equal = 0x0000000f;

    public static final int SlidingTabLayout_tl_tab_width = 0x00000010;

    public static final int SlidingTabLayout_tl_textAllCaps = 0x00000011;

    public static final int SlidingTabLayout_tl_textBold = 0x00000012;

    public static final int SlidingTabLayout_tl_textSelectColor = 0x00000013;

    public static final int SlidingTabLayout_tl_textUnselectColor = 0x00000014;

    public static final int SlidingTabLayout_tl_textsize = 0x00000015;

    public static final int SlidingTabLayout_tl_underline_color = 0x00000016;

    public static final int SlidingTabLayout_tl_underline_gravity = 0x00000017;

    public static final int SlidingTabLayout_tl_underline_height = 0x00000018;

    public static final int TabGradientTextView_cy_textColorNormal = 0x00000000;

    public static final int TabGradientTextView_cy_textColorSelected = 0x00000001;

    public static final int TabLayoutMulti_cy_scrollable = 0x00000000;

    public static final int TabLayoutMulti_cy_space_horizontal = 0x00000001;

    public static final int TabLayoutMulti_cy_space_vertical = 0x00000002;

    public static final int TabLayoutScroll_cy_space_horizontal = 0x00000000;

    public static final int TabLayoutScroll_cy_space_vertical = 0x00000001;

    public static final int TwoColorStaticGradientTextView_two_color_endColor = 0x00000000;

    public static final int TwoColorStaticGradientTextView_two_color_startColor = 0x00000001;

    public static final int delete_line_style_delete_line_color = 0x00000000;

    public static final int delete_line_style_delete_line_width = 0x00000001;

    public static final int delete_line_style_delete_off_dp = 0x00000002;

    public static final int[] BlurLayout = {
      0x7f04007d, 0x7f04007e, 0x7f04007f, 0x7f040080, 0x7f040081
    };

    public static final int[] BlurView = {
      0x7f040082
    };

    public static final int[] CircularImage = {
      0x7f04011a, 0x7f04011b
    };

    public static final int[] CommonTabLayout = {
      0x7f04047a, 0x7f04047b, 0x7f04047c, 0x7f04047d, 0x7f04047e,
      0x7f04047f, 0x7f040480, 0x7f040481, 0x7f040482, 0x7f040483,
      0x7f040484, 0x7f040485, 0x7f040486, 0x7f040487, 0x7f040488,
      0x7f040489, 0x7f04048a, 0x7f04048b, 0x7f04048c, 0x7f04048d,
      0x7f04048e, 0x7f040490, 0x7f040491, 0x7f040492, 0x7f040493,
      0x7f040494, 0x7f040495, 0x7f040496, 0x7f040497, 0x7f040498,
      0x7f040499, 0x7f04049a
    };

    public static final int[] GradientBorderRelativeLayout = {
      0x7f040086, 0x7f04017a, 0x7f040215, 0x7f040216, 0x7f040219,
      0x7f04021a
    };

    public static final int[] GradientTextView = {
      0x7f040212, 0x7f040213, 0x7f040214, 0x7f040217, 0x7f040218
    };

    public static final int[] IndicatorLineView = {
      0x7f04018e, 0x7f04018f, 0x7f040190, 0x7f040196, 0x7f040197
    };

    public static final int[] IndicatorTriangleView = {
      0x7f04018e, 0x7f04018f, 0x7f040196, 0x7f040197
    };

    public static final int[] IndicatorView = {
      0x7f0404c6, 0x7f0404c7, 0x7f0404c8, 0x7f0404c9, 0x7f0404ca,
      0x7f0404cb, 0x7f0404cc
    };

    public static final int[] IndicatorView_Nestcrollview = {
      0x7f04024b, 0x7f04024c, 0x7f04024d, 0x7f04024e, 0x7f04024f,
      0x7f040250, 0x7f040251, 0x7f040252, 0x7f040253, 0x7f040254,
      0x7f040255, 0x7f040256, 0x7f040257
    };

    public static final int[] LogoLanguageAttr = {
      0x7f04027e
    };

    public static final int[] MaterialRippleLayout = {
      0x7f04033e, 0x7f04033f, 0x7f040340, 0x7f040341, 0x7f040342,
      0x7f040343, 0x7f040344, 0x7f040345, 0x7f040346, 0x7f040347,
      0x7f040348, 0x7f040349
    };

    public static final int[] MsgView = {
      0x7f04034b, 0x7f04034c, 0x7f04034d, 0x7f04034e, 0x7f04034f,
      0x7f040350
    };

    public static final int[] MyRoundImageView = {
      0x7f040351
    };

    public static final int[] RVPIndicator = {
      0x7f040249, 0x7f04024a, 0x7f040258, 0x7f040259, 0x7f04025a,
      0x7f0403f8, 0x7f0403f9, 0x7f040450, 0x7f040451, 0x7f040452
    };

    public static final int[] RippleView = {
      0x7f0403a8, 0x7f0403a9, 0x7f0403aa, 0x7f0403ab, 0x7f0403ac,
      0x7f0403ad, 0x7f0403ae
    };

    public static final int[] SegmentTabLayout = {
      0x7f040477, 0x7f040478, 0x7f040479, 0x7f04047a, 0x7f04047b,
      0x7f04047c, 0x7f040482, 0x7f040483, 0x7f040484, 0x7f040485,
      0x7f040486, 0x7f040488, 0x7f040489, 0x7f04048a, 0x7f04048b,
      0x7f04048c, 0x7f040490, 0x7f040491, 0x7f040492, 0x7f040493,
      0x7f040494, 0x7f040495, 0x7f040496, 0x7f040497
    };

    public static final int[] SlidingTabLayout = {
      0x7f04047a, 0x7f04047b, 0x7f04047c, 0x7f040485, 0x7f040486,
      0x7f040487, 0x7f040488, 0x7f040489, 0x7f04048a, 0x7f04048b,
      0x7f04048c, 0x7f04048d, 0x7f04048e, 0x7f04048f, 0x7f040490,
      0x7f040491, 0x7f040492, 0x7f040493, 0x7f040494, 0x7f040495,
      0x7f040496, 0x7f040497, 0x7f040498, 0x7f040499, 0x7f04049a
    };

    public static final int[] TabGradientTextView = {
      0x7f040194, 0x7f040195
    };

    public static final int[] TabLayoutMulti = {
      0x7f040191, 0x7f040192, 0x7f040193
    };

    public static final int[] TabLayoutScroll = {
      0x7f040192, 0x7f040193
    };

    public static final int[] TwoColorStaticGradientTextView = {
      0x7f0404b8, 0x7f0404b9
    };

    public static final int[] delete_line_style = {
      0x7f04019f, 0x7f0401a0, 0x7f0401a1
    };

    private styleable() {
    }
  }

  public static final class xml {
    public static final int backup_rules = 0x7f140000;

    public static final int data_extraction_rules = 0x7f140002;

    public static final int network_security_config = 0x7f140005;

    private xml() {
    }
  }
}
