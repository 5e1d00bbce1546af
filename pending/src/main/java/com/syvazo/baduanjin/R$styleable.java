/*
 * Pairs each custom view's attribute set with an int array of attribute resource ids, plus one
 * index constant per attribute giving that attribute's position in its array. View code passes an
 * array to Context.obtainStyledAttributes and reads the returned TypedArray with index constants
 * that carry the same prefix; an index only means something against its own array. Each array
 * shown is in ascending numeric order, and the index constants follow that order rather than the
 * order of their names. The class holds only static constants and cannot be instantiated.
 */
package com.syvazo.baduanjin;

/**
 * A constant holder: nothing here runs at load time beyond assigning the fields below, and every
 * member is static and final. Index constants and arrays must stay in step; changing one without
 * the other makes a view read the wrong attribute silently, since the TypedArray lookup only uses
 * the position.
 */
public final class R$styleable {
    /**
     * Indexes 0 to 6 into the seven-element AdDetailBtnView array. Worked example:
     * AdDetailBtnView_td_textsize is 6, so it selects the last element, 2130969885. The gaps
     * between these values (1870, then 1875 to 1878, then 1885) are filled by entries of the
     * TD-prefixed sets further down.
     */
    public static final int AdDetailBtnView_td_anim_duration = 0;
    public static final int AdDetailBtnView_td_drawable = 1;
    public static final int AdDetailBtnView_td_paddingbottom = 2;
    public static final int AdDetailBtnView_td_paddingleft = 3;
    public static final int AdDetailBtnView_td_paddingright = 4;
    public static final int AdDetailBtnView_td_paddingtop = 5;
    public static final int AdDetailBtnView_td_textsize = 6;
    /**
     * Single-attribute set: 0 is the only valid position in the one-element AdHomeFeedVideoView
     * array.
     */
    public static final int AdHomeFeedVideoView_new_user = 0;
    /**
     * The max attribute gets index 0 and the min attribute index 1 because the array is ordered by
     * value (2130968649 before 2130968650), not by meaning; swapping these constants would read
     * the minimum as the maximum.
     */
    public static final int AgePickerView_apt_maxAge = 0;
    public static final int AgePickerView_apt_minAge = 1;
    /**
     * One-element set; index 0 pairs with the AlignTextView array's sole value.
     */
    public static final int AlignTextView_altv_align = 0;
    /**
     * Four positions into the AnchorView array. The values there are not contiguous (926, 1163,
     * 1267, 1269), and 1268 between the last two belongs to ItemTabsView, so positions cannot be
     * worked out from value differences.
     */
    public static final int AnchorView_cust_background = 0;
    public static final int AnchorView_hide_count = 1;
    public static final int AnchorView_is_author = 2;
    public static final int AnchorView_is_show_name = 3;
    /**
     * Six contiguous values (2130968576 to 2130968581), so position n here is simply the first
     * value plus n; the repeated prefix in the constant names is part of the attribute names
     * themselves.
     */
    public static final int AnimationLoadingView_AnimationLoadingView_indicatorColor = 0;
    public static final int AnimationLoadingView_AnimationLoadingView_indicatorName = 1;
    public static final int AnimationLoadingView_AnimationLoadingView_maxHeight = 2;
    public static final int AnimationLoadingView_AnimationLoadingView_maxWidth = 3;
    public static final int AnimationLoadingView_AnimationLoadingView_minHeight = 4;
    public static final int AnimationLoadingView_AnimationLoadingView_minWidth = 5;
    /**
     * Three positions into the AppWidgetAttrs array, whose values run 645, 646, 647 in the same
     * order as these indexes.
     */
    public static final int AppWidgetAttrs_appWidgetInnerRadius = 0;
    public static final int AppWidgetAttrs_appWidgetPadding = 1;
    public static final int AppWidgetAttrs_appWidgetRadius = 2;
    /**
     * Five positions into ArcProgressBar. Its strokeWidth at index 3 maps to 2130969800, which is
     * a different entry from GiftCounterTextView_strokeWidth2 (2130969801), so the two views do
     * not share a stroke-width attribute.
     */
    public static final int ArcProgressBar_circleColor = 0;
    public static final int ArcProgressBar_radius = 1;
    public static final int ArcProgressBar_ringColor = 2;
    public static final int ArcProgressBar_strokeWidth = 3;
    public static final int ArcProgressBar_textColor = 4;
    /**
     * ArrowView positions: the three arrow entries are near-contiguous (652, 654, 656) while
     * direction at index 3 jumps to 2130968963, so it sorts last.
     */
    public static final int ArrowView_arrowColor = 0;
    public static final int ArrowView_arrowHeight = 1;
    public static final int ArrowView_arrowWidth = 2;
    public static final int ArrowView_direction = 3;
    /**
     * Only position of the one-element AudioControlView array.
     */
    public static final int AudioControlView_view_layout = 0;
    /**
     * Seven positions into AvatarLiveView; the big and small variants of each attribute sit next
     * to each other (bg at 2 and 3, margin at 4 and 5) because their values are adjacent.
     */
    public static final int AvatarLiveView_avatar_height = 0;
    public static final int AvatarLiveView_avatar_width = 1;
    public static final int AvatarLiveView_bg_big = 2;
    public static final int AvatarLiveView_bg_small = 3;
    public static final int AvatarLiveView_margin_big = 4;
    public static final int AvatarLiveView_margin_small = 5;
    public static final int AvatarLiveView_tagimg = 6;
    /**
     * Three positions into CircleImageView; radius_loss_width is index 2 because its value
     * 2130969655 is far above the two border entries.
     */
    public static final int CircleImageView_border_color = 0;
    public static final int CircleImageView_border_width = 1;
    public static final int CircleImageView_radius_loss_width = 2;
    /**
     * ClearableEditText's array holds only values below the app-range entries seen elsewhere
     * (16842766, 16843088, 16843296), in the same ascending order as these indexes 0 to 2.
     */
    public static final int ClearableEditText_android_enabled = 0;
    public static final int ClearableEditText_android_hint = 1;
    public static final int ClearableEditText_android_inputType = 2;
    /**
     * Positions into the ConsecutiveScrollerLayout_Layout array, a separate set from
     * ConsecutiveScrollerLayout below. Both start at 0, so pairing a constant with the wrong array
     * reads another attribute: index 0 is layout_align here but adjustHeightOffset in the other
     * set.
     */
    public static final int ConsecutiveScrollerLayout_Layout_layout_align = 0;
    public static final int ConsecutiveScrollerLayout_Layout_layout_isConsecutive = 1;
    public static final int ConsecutiveScrollerLayout_Layout_layout_isNestedScroll = 2;
    public static final int ConsecutiveScrollerLayout_Layout_layout_isSink = 3;
    public static final int ConsecutiveScrollerLayout_Layout_layout_isSticky = 4;
    public static final int ConsecutiveScrollerLayout_Layout_layout_isTriggerScroll = 5;
    public static final int ConsecutiveScrollerLayout_Layout_layout_scrollChild = 6;
    /**
     * Four positions into the ConsecutiveScrollerLayout array (values 629, 661, 1266, 1798).
     */
    public static final int ConsecutiveScrollerLayout_adjustHeightOffset = 0;
    public static final int ConsecutiveScrollerLayout_autoAdjustHeightAtBottomView = 1;
    public static final int ConsecutiveScrollerLayout_isPermanent = 2;
    public static final int ConsecutiveScrollerLayout_stickyOffset = 3;
    /**
     * Four positions into DashLineTextView. Its values 940 to 943 sit inside the DashLine range
     * (937 to 939, then 944 and 945), which is why DashLine's orientation jumps to index 3 after
     * its length at index 2.
     */
    public static final int DashLineTextView_dashLineColor = 0;
    public static final int DashLineTextView_dashLineGap = 1;
    public static final int DashLineTextView_dashLineHeight = 2;
    public static final int DashLineTextView_dashLineWidth = 3;
    /**
     * Five positions into DashLine; index 3 (orientation) maps to 2130968944, the first value
     * after the DashLineTextView block.
     */
    public static final int DashLine_dashColor = 0;
    public static final int DashLine_dashGap = 1;
    public static final int DashLine_dashLength = 2;
    public static final int DashLine_dashOrientation = 3;
    public static final int DashLine_dashThickness = 4;
    /**
     * Only position of the one-element DrawableCenterTextView array.
     */
    public static final int DrawableCenterTextView_text_medium_style = 0;
    /**
     * Nine positions into EmptyLoadingView. Six empty entries are contiguous (997 to 1002), the
     * two error entries follow at 1040 and 1041, and show_empty_btn lands last at index 8 with
     * value 2130969748 despite its name.
     */
    public static final int EmptyLoadingView_empty_btn_text = 0;
    public static final int EmptyLoadingView_empty_image = 1;
    public static final int EmptyLoadingView_empty_image_height = 2;
    public static final int EmptyLoadingView_empty_image_width = 3;
    public static final int EmptyLoadingView_empty_text = 4;
    public static final int EmptyLoadingView_empty_text_size = 5;
    public static final int EmptyLoadingView_error_image = 6;
    public static final int EmptyLoadingView_error_text = 7;
    public static final int EmptyLoadingView_show_empty_btn = 8;
    /**
     * Twenty-one positions into ExpandableTextViewNew. Its values run contiguously from 2130969012
     * to 2130969032, so index n is the first value plus n; for example ep_self_color at 20 maps to
     * 2130969032.
     */
    public static final int ExpandableTextViewNew_ep_background_text_color = 0;
    public static final int ExpandableTextViewNew_ep_contract_color = 1;
    public static final int ExpandableTextViewNew_ep_contract_text = 2;
    public static final int ExpandableTextViewNew_ep_end_color = 3;
    public static final int ExpandableTextViewNew_ep_expand_color = 4;
    public static final int ExpandableTextViewNew_ep_expand_text = 5;
    public static final int ExpandableTextViewNew_ep_link_color = 6;
    public static final int ExpandableTextViewNew_ep_link_res = 7;
    public static final int ExpandableTextViewNew_ep_max_line = 8;
    public static final int ExpandableTextViewNew_ep_mention_color = 9;
    public static final int ExpandableTextViewNew_ep_need_always_showright = 10;
    public static final int ExpandableTextViewNew_ep_need_animation = 11;
    public static final int ExpandableTextViewNew_ep_need_contract = 12;
    public static final int ExpandableTextViewNew_ep_need_convert_url = 13;
    public static final int ExpandableTextViewNew_ep_need_expand = 14;
    public static final int ExpandableTextViewNew_ep_need_link = 15;
    public static final int ExpandableTextViewNew_ep_need_mention = 16;
    public static final int ExpandableTextViewNew_ep_need_radius = 17;
    public static final int ExpandableTextViewNew_ep_need_self = 18;
    public static final int ExpandableTextViewNew_ep_radius_background_color = 19;
    public static final int ExpandableTextViewNew_ep_self_color = 20;
    /**
     * Two positions into ExpandableTextView, a different set from ExpandableTextViewNew; etv_bold
     * (2130969042) comes first, right after the New set's last value.
     */
    public static final int ExpandableTextView_etv_bold = 0;
    public static final int ExpandableTextView_max_lines = 1;
    /**
     * android_gravity holds index 0 because its array value 16842927 is smaller than every other
     * FlowLayout entry, putting it ahead of the fl entries at 1 to 8.
     */
    public static final int FlowLayout_android_gravity = 0;
    public static final int FlowLayout_flChildSpacing = 1;
    public static final int FlowLayout_flChildSpacingForLastRow = 2;
    public static final int FlowLayout_flFlow = 3;
    public static final int FlowLayout_flMaxRows = 4;
    public static final int FlowLayout_flMinChildSpacing = 5;
    public static final int FlowLayout_flRowSpacing = 6;
    public static final int FlowLayout_flRowVerticalGravity = 7;
    public static final int FlowLayout_flRtl = 8;
    /**
     * itemSpacing (index 9) and lineSpacing (index 10) close the array; lineSpacing's value
     * 2130969392 is the same one TagCloudLayout holds at its index 2, so both views read one
     * shared attribute through different positions.
     */
    public static final int FlowLayout_itemSpacing = 9;
    public static final int FlowLayout_lineSpacing = 10;
    /**
     * Fourteen positions into GiftCounterTextView. The inner shadow entries (3 to 6) and outer
     * shadow entries (7 to 10) each form a contiguous run, and typeface at 13 maps to the largest
     * value, 2130970025.
     */
    public static final int GiftCounterTextView_foreground = 0;
    public static final int GiftCounterTextView_giftstrokeJoinStyle = 1;
    public static final int GiftCounterTextView_giftstrokeMiter = 2;
    public static final int GiftCounterTextView_innerShadowColor = 3;
    public static final int GiftCounterTextView_innerShadowDx = 4;
    public static final int GiftCounterTextView_innerShadowDy = 5;
    public static final int GiftCounterTextView_innerShadowRadius = 6;
    public static final int GiftCounterTextView_outerShadowColor = 7;
    public static final int GiftCounterTextView_outerShadowDx = 8;
    public static final int GiftCounterTextView_outerShadowDy = 9;
    public static final int GiftCounterTextView_outerShadowRadius = 10;
    public static final int GiftCounterTextView_strokeColor = 11;
    public static final int GiftCounterTextView_strokeWidth2 = 12;
    public static final int GiftCounterTextView_typeface = 13;
    /**
     * Two positions into the HIndicator array, values 1158 and 1159.
     */
    public static final int HIndicator_hi_bgColor = 0;
    public static final int HIndicator_hi_indicatorColor = 1;
    /**
     * Seven positions into HeightPickerView with contiguous values 1203 to 1209, so the
     * alphabetical name order and the index order agree.
     */
    public static final int HeightPickerView_hpt_currentValueColor = 0;
    public static final int HeightPickerView_hpt_defaultHeight = 1;
    public static final int HeightPickerView_hpt_maxHeight = 2;
    public static final int HeightPickerView_hpt_minHeight = 3;
    public static final int HeightPickerView_hpt_scaleLineColor = 4;
    public static final int HeightPickerView_hpt_textColor = 5;
    public static final int HeightPickerView_hpt_textSize = 6;
    /**
     * Nine positions into HomeBottomView with contiguous values 1140 to 1148; hb_text at 8 is the
     * last entry.
     */
    public static final int HomeBottomView_hb_normalImageSource = 0;
    public static final int HomeBottomView_hb_normalTextColor = 1;
    public static final int HomeBottomView_hb_normalTextSize = 2;
    public static final int HomeBottomView_hb_select = 3;
    public static final int HomeBottomView_hb_selectImageSource = 4;
    public static final int HomeBottomView_hb_selectTextColor = 5;
    public static final int HomeBottomView_hb_selectTextSize = 6;
    public static final int HomeBottomView_hb_space = 7;
    public static final int HomeBottomView_hb_text = 8;
    /**
     * Four positions into IndicatorView; the two dot entries (969, 970) come before the two color
     * entries (1531, 1721).
     */
    public static final int IndicatorView_dotRadius = 0;
    public static final int IndicatorView_dotSpacing = 1;
    public static final int IndicatorView_normalDotColor = 2;
    public static final int IndicatorView_selectedDotColor = 3;
    /**
     * Two positions into ItemTabView, values 1845 and 1846.
     */
    public static final int ItemTabView_tab_backgroundcolor = 0;
    public static final int ItemTabView_tab_layout = 1;
    /**
     * Four positions into ItemTabsView. columns at 0 maps to 2130968875, one above
     * TagCloudLayout's columnSize value, so the two are distinct attributes.
     */
    public static final int ItemTabsView_columns = 0;
    public static final int ItemTabsView_is_show_line = 1;
    public static final int ItemTabsView_titles = 2;
    public static final int ItemTabsView_tv_bg_color = 3;
    /**
     * Six positions into LikeView; the five likeIV and likeTV entries are contiguous (1384 to
     * 1388) and orientation at 5 is 2130969543.
     */
    public static final int LikeView_likeIVHeight = 0;
    public static final int LikeView_likeIVWidth = 1;
    public static final int LikeView_likeTVColor = 2;
    public static final int LikeView_likeTVMargin = 3;
    public static final int LikeView_likeTVSize = 4;
    public static final int LikeView_orientation = 5;
    /**
     * Only position of the one-element LiveBottomMenuChild array.
     */
    public static final int LiveBottomMenuChild_live_bottom_image = 0;
    /**
     * Eight positions into LrcView with contiguous values 1436 to 1443, so index n is the first
     * value plus n.
     */
    public static final int LrcView_lrcAnimationDuration = 0;
    public static final int LrcView_lrcCurTextSize = 1;
    public static final int LrcView_lrcCurrentTextColor = 2;
    public static final int LrcView_lrcDividerHeight = 3;
    public static final int LrcView_lrcLabel = 4;
    public static final int LrcView_lrcNormalTextColor = 5;
    public static final int LrcView_lrcPadding = 6;
    public static final int LrcView_lrcTextSize = 7;
    /**
     * Only position of MaxHeightRecyclerView's array; its value 2130969473 differs from
     * TDNestedScrollView's 2130969474, so maxHeight and maxHeight1 are separate attributes.
     */
    public static final int MaxHeightRecyclerView_maxHeight = 0;
    /**
     * Nine positions into NumberCircleProgressBar: max at 0 (1468), progress at 1 (1600), then the
     * progress_ entries contiguous from 1606 to 1612.
     */
    public static final int NumberCircleProgressBar_max = 0;
    public static final int NumberCircleProgressBar_progress = 1;
    public static final int NumberCircleProgressBar_progress_circle_radius = 2;
    public static final int NumberCircleProgressBar_progress_fill_mode = 3;
    public static final int NumberCircleProgressBar_progress_reached_color = 4;
    public static final int NumberCircleProgressBar_progress_text_color = 5;
    public static final int NumberCircleProgressBar_progress_text_size = 6;
    public static final int NumberCircleProgressBar_progress_text_visibility = 7;
    public static final int NumberCircleProgressBar_progress_unreached_color = 8;
    /**
     * Twelve positions into PagerSlidingTabStrip with contiguous values 1613 to 1624;
     * pstsdividerWidth lands at 11 because its value is last, even though its name would sort
     * earlier.
     */
    public static final int PagerSlidingTabStrip_pstsDividerColor = 0;
    public static final int PagerSlidingTabStrip_pstsDividerPadding = 1;
    public static final int PagerSlidingTabStrip_pstsIndicatorColor = 2;
    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
    public static final int PagerSlidingTabStrip_pstsScrollOffset = 4;
    public static final int PagerSlidingTabStrip_pstsShouldExpand = 5;
    public static final int PagerSlidingTabStrip_pstsTabBackground = 6;
    public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;
    public static final int PagerSlidingTabStrip_pstsTextAllCaps = 8;
    public static final int PagerSlidingTabStrip_pstsUnderlineColor = 9;
    public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 10;
    public static final int PagerSlidingTabStrip_pstsdividerWidth = 11;
    /**
     * Four positions into PullToZoomView; zoomView at 3 maps to 2130970123, the largest value in
     * the whole table.
     */
    public static final int PullToZoomView_contentView = 0;
    public static final int PullToZoomView_headerView = 1;
    public static final int PullToZoomView_isHeaderParallax = 2;
    public static final int PullToZoomView_zoomView = 3;
    /**
     * Fourteen positions into QuViewFanProgressBar. The four internal entries (5 to 8) skip value
     * 1260, which RangeSeekBar uses for internalPadding, so internalRadius at 8 maps to
     * 2130969261.
     */
    public static final int QuViewFanProgressBar_centerX = 0;
    public static final int QuViewFanProgressBar_centerY = 1;
    public static final int QuViewFanProgressBar_circleMaxProgress = 2;
    public static final int QuViewFanProgressBar_circleProgress = 3;
    public static final int QuViewFanProgressBar_initStyle = 4;
    public static final int QuViewFanProgressBar_internalAlpha = 5;
    public static final int QuViewFanProgressBar_internalBackgroundColor = 6;
    public static final int QuViewFanProgressBar_internalDirection = 7;
    public static final int QuViewFanProgressBar_internalRadius = 8;
    public static final int QuViewFanProgressBar_outAlpha = 9;
    public static final int QuViewFanProgressBar_outBackgroundColor = 10;
    public static final int QuViewFanProgressBar_outDirection = 11;
    public static final int QuViewFanProgressBar_outRadius = 12;
    public static final int QuViewFanProgressBar_startAngle = 13;
    /**
     * Nine positions into RCAttrs: clip_background at 0 (839), the six round_ entries contiguous
     * at 1 to 6 (1689 to 1694), then the stroke entries at 7 and 8 (1802, 1803).
     */
    public static final int RCAttrs_clip_background = 0;
    public static final int RCAttrs_round_as_circle = 1;
    public static final int RCAttrs_round_corner = 2;
    public static final int RCAttrs_round_corner_bottom_left = 3;
    public static final int RCAttrs_round_corner_bottom_right = 4;
    public static final int RCAttrs_round_corner_top_left = 5;
    public static final int RCAttrs_round_corner_top_right = 6;
    public static final int RCAttrs_stroke_color = 7;
    public static final int RCAttrs_stroke_width = 8;
    /**
     * Twenty-six positions into RangeSeekBar. Values are not contiguous: 1950 and 1956 are skipped
     * inside the thumb run, so thumbShadow at index 20 maps to 2130969957, not first value plus
     * offset.
     */
    public static final int RangeSeekBar_absoluteMaxValue = 0;
    public static final int RangeSeekBar_absoluteMinValue = 1;
    public static final int RangeSeekBar_activateOnDefaultValues = 2;
    public static final int RangeSeekBar_activeColor = 3;
    public static final int RangeSeekBar_alwaysActive = 4;
    public static final int RangeSeekBar_barHeight = 5;
    public static final int RangeSeekBar_defaultColor = 6;
    public static final int RangeSeekBar_internalPadding = 7;
    public static final int RangeSeekBar_showLabelmax = 8;
    public static final int RangeSeekBar_showLabelmin = 9;
    public static final int RangeSeekBar_showLabels = 10;
    public static final int RangeSeekBar_singleThumb = 11;
    public static final int RangeSeekBar_textAboveThumbsColor = 12;
    public static final int RangeSeekBar_thumbDisabled = 13;
    public static final int RangeSeekBar_thumbDisabledA = 14;
    public static final int RangeSeekBar_thumbNormal = 15;
    public static final int RangeSeekBar_thumbNormalA = 16;
    public static final int RangeSeekBar_thumbPositionMode = 17;
    public static final int RangeSeekBar_thumbPressed = 18;
    public static final int RangeSeekBar_thumbPressedA = 19;
    public static final int RangeSeekBar_thumbShadow = 20;
    public static final int RangeSeekBar_thumbShadowBlur = 21;
    public static final int RangeSeekBar_thumbShadowColor = 22;
    public static final int RangeSeekBar_thumbShadowXOffset = 23;
    public static final int RangeSeekBar_thumbShadowYOffset = 24;
    public static final int RangeSeekBar_valuesAboveThumbs = 25;
    /**
     * Five positions into RoundCornerImageView; corner_radius (912) sorts before the four
     * per-corner entries (1380, 1381, 1672, 1673).
     */
    public static final int RoundCornerImageView_corner_radius = 0;
    public static final int RoundCornerImageView_left_bottom_corner_radius = 1;
    public static final int RoundCornerImageView_left_top_corner_radius = 2;
    public static final int RoundCornerImageView_right_bottom_corner_radius = 3;
    public static final int RoundCornerImageView_right_top_corner_radius = 4;
    /**
     * Only position of the one-element ScrollLayout array.
     */
    public static final int ScrollLayout_header_margin_top = 0;
    /**
     * Only position of the one-element SelectedSeekBar array.
     */
    public static final int SelectedSeekBar_ssb_draw = 0;
    /**
     * Thirty-two positions into ShadowLayout, the longest array here. clickable at 0 maps to
     * 2130968837; the hl_ entries then run contiguously from 1168 to 1198, so hl_text_true at 31
     * is 2130969198.
     */
    public static final int ShadowLayout_clickable = 0;
    public static final int ShadowLayout_hl_angle = 1;
    public static final int ShadowLayout_hl_bindTextView = 2;
    public static final int ShadowLayout_hl_centerColor = 3;
    public static final int ShadowLayout_hl_cornerRadius = 4;
    public static final int ShadowLayout_hl_cornerRadius_leftBottom = 5;
    public static final int ShadowLayout_hl_cornerRadius_leftTop = 6;
    public static final int ShadowLayout_hl_cornerRadius_rightBottom = 7;
    public static final int ShadowLayout_hl_cornerRadius_rightTop = 8;
    public static final int ShadowLayout_hl_endColor = 9;
    public static final int ShadowLayout_hl_layoutBackground = 10;
    public static final int ShadowLayout_hl_layoutBackground_clickFalse = 11;
    public static final int ShadowLayout_hl_layoutBackground_true = 12;
    public static final int ShadowLayout_hl_shadowColor = 13;
    public static final int ShadowLayout_hl_shadowHidden = 14;
    public static final int ShadowLayout_hl_shadowHiddenBottom = 15;
    public static final int ShadowLayout_hl_shadowHiddenLeft = 16;
    public static final int ShadowLayout_hl_shadowHiddenRight = 17;
    public static final int ShadowLayout_hl_shadowHiddenTop = 18;
    public static final int ShadowLayout_hl_shadowLimit = 19;
    public static final int ShadowLayout_hl_shadowOffsetX = 20;
    public static final int ShadowLayout_hl_shadowOffsetY = 21;
    public static final int ShadowLayout_hl_shadowSymmetry = 22;
    public static final int ShadowLayout_hl_shapeMode = 23;
    public static final int ShadowLayout_hl_startColor = 24;
    public static final int ShadowLayout_hl_strokeColor = 25;
    public static final int ShadowLayout_hl_strokeColor_true = 26;
    public static final int ShadowLayout_hl_strokeWith = 27;
    public static final int ShadowLayout_hl_text = 28;
    public static final int ShadowLayout_hl_textColor = 29;
    public static final int ShadowLayout_hl_textColor_true = 30;
    public static final int ShadowLayout_hl_text_true = 31;
    /**
     * Nine positions into SingleFingerView: centerInParent at 0 (791) sorts before image, and top
     * at 8 maps to 2130969994.
     */
    public static final int SingleFingerView_centerInParent = 0;
    public static final int SingleFingerView_image = 1;
    public static final int SingleFingerView_image_height = 2;
    public static final int SingleFingerView_image_width = 3;
    public static final int SingleFingerView_left = 4;
    public static final int SingleFingerView_push_image = 5;
    public static final int SingleFingerView_push_image_height = 6;
    public static final int SingleFingerView_push_image_width = 7;
    public static final int SingleFingerView_top = 8;
    /**
     * Four positions into StretchTextView; lines (1394) and text (1894) are far apart, while
     * textcolor and textsize are adjacent at 1938 and 1939.
     */
    public static final int StretchTextView_lines = 0;
    public static final int StretchTextView_text = 1;
    public static final int StretchTextView_textcolor = 2;
    public static final int StretchTextView_textsize = 3;
    /**
     * Two positions into StrokeTextView, values 1889 and 1890.
     */
    public static final int StrokeTextView_tdstrtxt_stroke_color = 0;
    public static final int StrokeTextView_tdstrtxt_stroke_width = 1;
    /**
     * Five positions into SwipeBackLayout: the two edge entries (989, 990) then three shadow
     * entries (1730 to 1732).
     */
    public static final int SwipeBackLayout_edge_flag = 0;
    public static final int SwipeBackLayout_edge_size = 1;
    public static final int SwipeBackLayout_shadow_bottom = 2;
    public static final int SwipeBackLayout_shadow_left = 3;
    public static final int SwipeBackLayout_shadow_right = 4;
    /**
     * Seventeen positions into TDConstraintLayout. Its array matches TDFrameLayout,
     * TDLinearLayout, TDRelativeLayout and the first seventeen TDTextView entries value for value,
     * so the same name suffix has the same index in all five sets.
     */
    public static final int TDConstraintLayout_td_background = 0;
    public static final int TDConstraintLayout_td_bottomLeftRadius = 1;
    public static final int TDConstraintLayout_td_bottomRightRadius = 2;
    public static final int TDConstraintLayout_td_dashGap = 3;
    public static final int TDConstraintLayout_td_dashWidth = 4;
    public static final int TDConstraintLayout_td_gradient_centerColor = 5;
    public static final int TDConstraintLayout_td_gradient_endColor = 6;
    public static final int TDConstraintLayout_td_gradient_orientation = 7;
    public static final int TDConstraintLayout_td_gradient_startColor = 8;
    public static final int TDConstraintLayout_td_radius = 9;
    public static final int TDConstraintLayout_td_rippleColor = 10;
    public static final int TDConstraintLayout_td_shape = 11;
    public static final int TDConstraintLayout_td_solid_color = 12;
    public static final int TDConstraintLayout_td_stroke = 13;
    public static final int TDConstraintLayout_td_stroke_color = 14;
    public static final int TDConstraintLayout_td_topLeftRadius = 15;
    public static final int TDConstraintLayout_td_topRightRadius = 16;
    /**
     * Fourteen positions into TDDonutProgress with contiguous values 1856 to 1869; that block sits
     * inside the gap of the shared TD set between its index 4 (1855) and index 5 (1871).
     */
    public static final int TDDonutProgress_td_donut_background_color = 0;
    public static final int TDDonutProgress_td_donut_finished_color = 1;
    public static final int TDDonutProgress_td_donut_finished_stroke_width = 2;
    public static final int TDDonutProgress_td_donut_inner_bottom_text = 3;
    public static final int TDDonutProgress_td_donut_inner_bottom_text_color = 4;
    public static final int TDDonutProgress_td_donut_inner_bottom_text_size = 5;
    public static final int TDDonutProgress_td_donut_max = 6;
    public static final int TDDonutProgress_td_donut_prefix_text = 7;
    public static final int TDDonutProgress_td_donut_progress = 8;
    public static final int TDDonutProgress_td_donut_suffix_text = 9;
    public static final int TDDonutProgress_td_donut_text_color = 10;
    public static final int TDDonutProgress_td_donut_text_size = 11;
    public static final int TDDonutProgress_td_donut_unfinished_color = 12;
    public static final int TDDonutProgress_td_donut_unfinished_stroke_width = 13;
    /**
     * Same seventeen positions as the TDConstraintLayout constants, against an array with
     * identical contents.
     */
    public static final int TDFrameLayout_td_background = 0;
    public static final int TDFrameLayout_td_bottomLeftRadius = 1;
    public static final int TDFrameLayout_td_bottomRightRadius = 2;
    public static final int TDFrameLayout_td_dashGap = 3;
    public static final int TDFrameLayout_td_dashWidth = 4;
    public static final int TDFrameLayout_td_gradient_centerColor = 5;
    public static final int TDFrameLayout_td_gradient_endColor = 6;
    public static final int TDFrameLayout_td_gradient_orientation = 7;
    public static final int TDFrameLayout_td_gradient_startColor = 8;
    public static final int TDFrameLayout_td_radius = 9;
    public static final int TDFrameLayout_td_rippleColor = 10;
    public static final int TDFrameLayout_td_shape = 11;
    public static final int TDFrameLayout_td_solid_color = 12;
    public static final int TDFrameLayout_td_stroke = 13;
    public static final int TDFrameLayout_td_stroke_color = 14;
    public static final int TDFrameLayout_td_topLeftRadius = 15;
    public static final int TDFrameLayout_td_topRightRadius = 16;
    /**
     * Same seventeen positions as the other TD layout sets, against an identical array.
     */
    public static final int TDLinearLayout_td_background = 0;
    public static final int TDLinearLayout_td_bottomLeftRadius = 1;
    public static final int TDLinearLayout_td_bottomRightRadius = 2;
    public static final int TDLinearLayout_td_dashGap = 3;
    public static final int TDLinearLayout_td_dashWidth = 4;
    public static final int TDLinearLayout_td_gradient_centerColor = 5;
    public static final int TDLinearLayout_td_gradient_endColor = 6;
    public static final int TDLinearLayout_td_gradient_orientation = 7;
    public static final int TDLinearLayout_td_gradient_startColor = 8;
    public static final int TDLinearLayout_td_radius = 9;
    public static final int TDLinearLayout_td_rippleColor = 10;
    public static final int TDLinearLayout_td_shape = 11;
    public static final int TDLinearLayout_td_solid_color = 12;
    public static final int TDLinearLayout_td_stroke = 13;
    public static final int TDLinearLayout_td_stroke_color = 14;
    public static final int TDLinearLayout_td_topLeftRadius = 15;
    public static final int TDLinearLayout_td_topRightRadius = 16;
    /**
     * Only position of TDNestedScrollView's array, value 2130969474.
     */
    public static final int TDNestedScrollView_maxHeight1 = 0;
    /**
     * Same seventeen positions as the other TD layout sets, against an identical array.
     */
    public static final int TDRelativeLayout_td_background = 0;
    public static final int TDRelativeLayout_td_bottomLeftRadius = 1;
    public static final int TDRelativeLayout_td_bottomRightRadius = 2;
    public static final int TDRelativeLayout_td_dashGap = 3;
    public static final int TDRelativeLayout_td_dashWidth = 4;
    public static final int TDRelativeLayout_td_gradient_centerColor = 5;
    public static final int TDRelativeLayout_td_gradient_endColor = 6;
    public static final int TDRelativeLayout_td_gradient_orientation = 7;
    public static final int TDRelativeLayout_td_gradient_startColor = 8;
    public static final int TDRelativeLayout_td_radius = 9;
    public static final int TDRelativeLayout_td_rippleColor = 10;
    public static final int TDRelativeLayout_td_shape = 11;
    public static final int TDRelativeLayout_td_solid_color = 12;
    public static final int TDRelativeLayout_td_stroke = 13;
    public static final int TDRelativeLayout_td_stroke_color = 14;
    public static final int TDRelativeLayout_td_topLeftRadius = 15;
    public static final int TDRelativeLayout_td_topRightRadius = 16;
    /**
     * Indexes 0 to 16 match the shared TD set exactly, so view code can use these in the same way
     * as the layout variants.
     */
    public static final int TDTextView_td_background = 0;
    public static final int TDTextView_td_bottomLeftRadius = 1;
    public static final int TDTextView_td_bottomRightRadius = 2;
    public static final int TDTextView_td_dashGap = 3;
    public static final int TDTextView_td_dashWidth = 4;
    public static final int TDTextView_td_gradient_centerColor = 5;
    public static final int TDTextView_td_gradient_endColor = 6;
    public static final int TDTextView_td_gradient_orientation = 7;
    public static final int TDTextView_td_gradient_startColor = 8;
    public static final int TDTextView_td_radius = 9;
    public static final int TDTextView_td_rippleColor = 10;
    public static final int TDTextView_td_shape = 11;
    public static final int TDTextView_td_solid_color = 12;
    public static final int TDTextView_td_stroke = 13;
    public static final int TDTextView_td_stroke_color = 14;
    public static final int TDTextView_td_topLeftRadius = 15;
    public static final int TDTextView_td_topRightRadius = 16;
    /**
     * tv_bold and tv_strike_through extend the shared set at 17 and 18; they map to 2130970022 and
     * 2130970023, larger than every shared entry, so appending them keeps the array ascending.
     */
    public static final int TDTextView_tv_bold = 17;
    public static final int TDTextView_tv_strike_through = 18;
    /**
     * Four positions into TagCloudLayout; lineSpacing at index 2 shares its value with
     * FlowLayout_lineSpacing at index 10.
     */
    public static final int TagCloudLayout_columnSize = 0;
    public static final int TagCloudLayout_isFixed = 1;
    public static final int TagCloudLayout_lineSpacing = 2;
    public static final int TagCloudLayout_tagSpacing = 3;
    /**
     * Only position of the one-element Themes array.
     */
    public static final int Themes_numberProgressBarStyle = 0;
    /**
     * Two positions into TogetherMatchView, values 1445 and 1805.
     */
    public static final int TogetherMatchView_main_title = 0;
    public static final int TogetherMatchView_sub_title = 1;
    /**
     * Only position of the one-element TopCropImageView array.
     */
    public static final int TopCropImageView_topcrop_corner_radius = 0;
    /**
     * Only position of the one-element TopicItemView array, value 2130970024.
     */
    public static final int TopicItemView_type = 0;
    /**
     * Three positions into TrendsView with contiguous values 2014 to 2016.
     */
    public static final int TrendsView_trends_height = 0;
    public static final int TrendsView_trends_padding = 1;
    public static final int TrendsView_trends_width = 2;
    /**
     * Two positions into TrigonView; color (852) comes before tddirection (1888), and tddirection
     * is a different entry from ArrowView_direction.
     */
    public static final int TrigonView_color = 0;
    public static final int TrigonView_tddirection = 1;
    /**
     * Nine positions into TwoWayAbsListView; the two scrollDirection entries and scrollingCache
     * are contiguous (1709 to 1711), and transcriptMode at 8 maps to 2130970007.
     */
    public static final int TwoWayAbsListView_cacheColorHint = 0;
    public static final int TwoWayAbsListView_drawSelectorOnTop = 1;
    public static final int TwoWayAbsListView_listSelector = 2;
    public static final int TwoWayAbsListView_scrollDirectionLandscape = 3;
    public static final int TwoWayAbsListView_scrollDirectionPortrait = 4;
    public static final int TwoWayAbsListView_scrollingCache = 5;
    public static final int TwoWayAbsListView_smoothScrollbar = 6;
    public static final int TwoWayAbsListView_stackFromBottom = 7;
    public static final int TwoWayAbsListView_transcriptMode = 8;
    /**
     * Nineteen positions into VerificationCodeEditText with contiguous values 1237 to 1255, so
     * index n is the first value plus n; input_text_type at 18 is the last.
     */
    public static final int VerificationCodeEditText_input_background = 0;
    public static final int VerificationCodeEditText_input_canvas_style = 1;
    public static final int VerificationCodeEditText_input_canvas_type = 2;
    public static final int VerificationCodeEditText_input_cursor_color = 3;
    public static final int VerificationCodeEditText_input_cursor_direction = 4;
    public static final int VerificationCodeEditText_input_cursor_is_twinkle = 5;
    public static final int VerificationCodeEditText_input_cursor_margin_bottom = 6;
    public static final int VerificationCodeEditText_input_cursor_spacing = 7;
    public static final int VerificationCodeEditText_input_cursor_width = 8;
    public static final int VerificationCodeEditText_input_is_android_keyboard = 9;
    public static final int VerificationCodeEditText_input_is_cursor = 10;
    public static final int VerificationCodeEditText_input_length = 11;
    public static final int VerificationCodeEditText_input_line_height = 12;
    public static final int VerificationCodeEditText_input_radius = 13;
    public static final int VerificationCodeEditText_input_select_background = 14;
    public static final int VerificationCodeEditText_input_spacing = 15;
    public static final int VerificationCodeEditText_input_text_color = 16;
    public static final int VerificationCodeEditText_input_text_size = 17;
    public static final int VerificationCodeEditText_input_text_type = 18;
    /**
     * Two positions into WeightPickerView, values 715 and 1740.
     */
    public static final int WeightPickerView_baseWeight = 0;
    public static final int WeightPickerView_showHighlight = 1;
    /**
     * Attribute-set arrays start here, one per index prefix above. Each holds its entries in
     * ascending order, and an array's length equals the count of its index constants, so the
     * largest valid index is length minus one (six for this seven-element array).
     */
    public static final int[] AdDetailBtnView = new int[]{2130969850, 2130969870, 2130969875, 2130969876, 2130969877, 2130969878, 2130969885};
    public static final int[] AdHomeFeedVideoView = new int[]{2130969530};
    public static final int[] AgePickerView = new int[]{2130968649, 2130968650};
    public static final int[] AlignTextView = new int[]{2130968638};
    public static final int[] AnchorView = new int[]{2130968926, 2130969163, 2130969267, 2130969269};
    public static final int[] AnimationLoadingView = new int[]{2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581};
    public static final int[] AppWidgetAttrs = new int[]{2130968645, 2130968646, 2130968647};
    public static final int[] ArcProgressBar = new int[]{2130968824, 2130969654, 2130969674, 2130969800, 2130969924};
    public static final int[] ArrowView = new int[]{2130968652, 2130968654, 2130968656, 2130968963};
    public static final int[] AudioControlView = new int[]{2130970055};
    public static final int[] AvatarLiveView = new int[]{2130968671, 2130968672, 2130968727, 2130968728, 2130969446, 2130969447, 2130969848};
    public static final int[] CircleImageView = new int[]{2130968733, 2130968734, 2130969655};
    /**
     * Three values, all below the app-range values used elsewhere; their order fixes
     * ClearableEditText_android_enabled at 0, android_hint at 1 and android_inputType at 2.
     */
    public static final int[] ClearableEditText = new int[]{16842766, 16843088, 16843296};
    public static final int[] ConsecutiveScrollerLayout = new int[]{2130968629, 2130968661, 2130969266, 2130969798};
    public static final int[] ConsecutiveScrollerLayout_Layout = new int[]{2130969304, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969375};
    public static final int[] DashLine = new int[]{2130968937, 2130968938, 2130968939, 2130968944, 2130968945};
    public static final int[] DashLineTextView = new int[]{2130968940, 2130968941, 2130968942, 2130968943};
    public static final int[] DrawableCenterTextView = new int[]{2130969937};
    public static final int[] EmptyLoadingView = new int[]{2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969040, 2130969041, 2130969748};
    public static final int[] ExpandableTextView = new int[]{2130969042, 2130969479};
    public static final int[] ExpandableTextViewNew = new int[]{2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032};
    /**
     * The first value is the small 16842927, which is why android_gravity is index 0; the last,
     * 2130969392, also appears in TagCloudLayout.
     */
    public static final int[] FlowLayout = new int[]{16842927, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969287, 2130969392};
    public static final int[] GiftCounterTextView = new int[]{2130969121, 2130969128, 2130969129, 2130969233, 2130969234, 2130969235, 2130969236, 2130969550, 2130969551, 2130969552, 2130969553, 2130969799, 2130969801, 2130970025};
    public static final int[] HIndicator = new int[]{2130969158, 2130969159};
    public static final int[] HeightPickerView = new int[]{2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209};
    public static final int[] HomeBottomView = new int[]{2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148};
    public static final int[] IndicatorView = new int[]{2130968969, 2130968970, 2130969531, 2130969721};
    public static final int[] ItemTabView = new int[]{2130969845, 2130969846};
    public static final int[] ItemTabsView = new int[]{2130968875, 2130969268, 2130969986, 2130970021};
    public static final int[] LikeView = new int[]{2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969543};
    public static final int[] LiveBottomMenuChild = new int[]{2130969411};
    public static final int[] LrcView = new int[]{2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443};
    public static final int[] MaxHeightRecyclerView = new int[]{2130969473};
    public static final int[] NumberCircleProgressBar = new int[]{2130969468, 2130969600, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611, 2130969612};
    public static final int[] PagerSlidingTabStrip = new int[]{2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969624};
    public static final int[] PullToZoomView = new int[]{2130968897, 2130969150, 2130969263, 2130970123};
    public static final int[] QuViewFanProgressBar = new int[]{2130968792, 2130968793, 2130968825, 2130968826, 2130969231, 2130969257, 2130969258, 2130969259, 2130969261, 2130969546, 2130969547, 2130969548, 2130969549, 2130969783};
    public static final int[] RCAttrs = new int[]{2130968839, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969802, 2130969803};
    /**
     * Twenty-six values; the skipped numbers inside the thumb run mean positions here must be
     * looked up, not computed.
     */
    public static final int[] RangeSeekBar = new int[]{2130968587, 2130968588, 2130968623, 2130968624, 2130968639, 2130968710, 2130968952, 2130969260, 2130969741, 2130969742, 2130969743, 2130969753, 2130969895, 2130969948, 2130969949, 2130969951, 2130969952, 2130969953, 2130969954, 2130969955, 2130969957, 2130969958, 2130969959, 2130969960, 2130969961, 2130970047};
    public static final int[] RoundCornerImageView = new int[]{2130968912, 2130969380, 2130969381, 2130969672, 2130969673};
    public static final int[] ScrollLayout = new int[]{2130969151};
    public static final int[] SelectedSeekBar = new int[]{2130969779};
    /**
     * Thirty-two values: one at 2130968837, then 2130969168 through 2130969198 with no gaps.
     */
    public static final int[] ShadowLayout = new int[]{2130968837, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198};
    public static final int[] SingleFingerView = new int[]{2130968791, 2130969221, 2130969228, 2130969229, 2130969379, 2130969644, 2130969645, 2130969646, 2130969994};
    public static final int[] StretchTextView = new int[]{2130969394, 2130969894, 2130969938, 2130969939};
    public static final int[] StrokeTextView = new int[]{2130969889, 2130969890};
    public static final int[] SwipeBackLayout = new int[]{2130968989, 2130968990, 2130969730, 2130969731, 2130969732};
    /**
     * Seventeen values shared by the four TD layout sets; the gaps (1856 to 1870, 1875 to 1878,
     * 1885) are held by TDDonutProgress and AdDetailBtnView entries.
     */
    public static final int[] TDConstraintLayout = new int[]{2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969871, 2130969872, 2130969873, 2130969874, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969886, 2130969887};
    public static final int[] TDDonutProgress = new int[]{2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868, 2130969869};
    /**
     * Same contents as TDConstraintLayout, so either array works with the TDFrameLayout index
     * constants.
     */
    public static final int[] TDFrameLayout = new int[]{2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969871, 2130969872, 2130969873, 2130969874, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969886, 2130969887};
    /**
     * Same contents as TDConstraintLayout and TDFrameLayout.
     */
    public static final int[] TDLinearLayout = new int[]{2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969871, 2130969872, 2130969873, 2130969874, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969886, 2130969887};
    public static final int[] TDNestedScrollView = new int[]{2130969474};
    /**
     * Same contents as the other TD layout arrays.
     */
    public static final int[] TDRelativeLayout = new int[]{2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969871, 2130969872, 2130969873, 2130969874, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969886, 2130969887};
    /**
     * The shared seventeen values followed by 2130970022 and 2130970023, which line up with
     * indexes 17 and 18.
     */
    public static final int[] TDTextView = new int[]{2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969871, 2130969872, 2130969873, 2130969874, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969886, 2130969887, 2130970022, 2130970023};
    /**
     * Four values; 2130969392 at position 2 is the entry FlowLayout holds at position 10.
     */
    public static final int[] TagCloudLayout = new int[]{2130968874, 2130969262, 2130969392, 2130969847};
    public static final int[] Themes = new int[]{2130969534};
    public static final int[] TogetherMatchView = new int[]{2130969445, 2130969805};
    public static final int[] TopCropImageView = new int[]{2130969996};
    public static final int[] TopicItemView = new int[]{2130970024};
    public static final int[] TrendsView = new int[]{2130970014, 2130970015, 2130970016};
    public static final int[] TrigonView = new int[]{2130968852, 2130969888};
    public static final int[] TwoWayAbsListView = new int[]{2130968765, 2130968975, 2130969410, 2130969709, 2130969710, 2130969711, 2130969760, 2130969780, 2130970007};
    public static final int[] VerificationCodeEditText = new int[]{2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255};
    /**
     * Two values; these are the last arrays in the table.
     */
    public static final int[] WeightPickerView = new int[]{2130968715, 2130969740};

    /**
     * Private and empty, so the class cannot be instantiated from outside; all access goes through
     * the static fields.
     */
    private R$styleable() {
    }
}
