package com.syrovik.question.jiankangguanlishi;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int back_black = 2131165306;
        public static final int background_circle = 2131165307;
        public static final int gdt_splash_holder = 2131165323;
        public static final int loading2 = 2131165344;
        public static final int loading_bg = 2131165345;
        public static final int progress_bg = 2131165418;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int answer_card = 2131558400;
        public static final int answer_time = 2131558401;
        public static final int banner1 = 2131558402;
        public static final int banner2 = 2131558403;
        public static final int banner3 = 2131558404;
        public static final int collection = 2131558405;
        public static final int collection_selected = 2131558406;
        public static final int contact_service = 2131558407;
        public static final int course_list_play_icon = 2131558408;
        public static final int home_vip = 2131558409;
        public static final int ic_launcher = 2131558410;
        public static final int ic_launcher_foreground = 2131558411;
        public static final int ic_launcher_round = 2131558412;
        public static final int icon_more = 2131558413;
        public static final int img_welcome = 2131558414;
        public static final int ke_mu_selected = 2131558415;
        public static final int ke_mu_un_selected = 2131558416;
        public static final int order_picture = 2131558417;
        public static final int question_options_error = 2131558418;
        public static final int question_options_error_dx = 2131558419;
        public static final int question_options_normal = 2131558420;
        public static final int question_options_normal_dx = 2131558421;
        public static final int question_options_right = 2131558422;
        public static final int question_options_right_dx = 2131558423;
        public static final int question_options_selected = 2131558424;
        public static final int question_options_selected_dx = 2131558425;
        public static final int select = 2131558426;
        public static final int select_default = 2131558427;
        public static final int setting = 2131558428;
        public static final int setting_white = 2131558429;
        public static final int special_chapter = 2131558430;
        public static final int special_everyday = 2131558431;
        public static final int special_my_collection = 2131558432;
        public static final int special_my_mistake = 2131558433;
        public static final int special_my_note = 2131558434;
        public static final int special_past_year_question = 2131558435;
        public static final int special_practice_history = 2131558436;
        public static final int special_simulation = 2131558437;
        public static final int special_synthesize = 2131558438;
        public static final int special_vip_center = 2131558439;
        public static final int switch_category = 2131558440;
        public static final int switch_off = 2131558441;
        public static final int switch_on = 2131558442;
        public static final int tab_main_discover_default = 2131558443;
        public static final int tab_main_discover_selected = 2131558444;
        public static final int tab_main_home_default = 2131558445;
        public static final int tab_main_home_selected = 2131558446;
        public static final int tab_main_my_default = 2131558447;
        public static final int tab_main_my_selected = 2131558448;
        public static final int tab_main_study_default = 2131558449;
        public static final int tab_main_study_selected = 2131558450;
        public static final int user_photo_default = 2131558451;
        public static final int vip = 2131558452;
        public static final int vip_red = 2131558453;
        public static final int wei_xin = 2131558454;
        public static final int zhi_fu_bao = 2131558455;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689500;
        public static final int daytime = 2131689524;
        public static final int layout_toast = 2131689534;
        public static final int light = 2131689535;

        private string() {
        }
    }

    public static final class style {
        public static final int ShapeCircleImageView = 2131755414;
        public static final int Theme_QuestionBank = 2131755638;
        public static final int loading_dialog = 2131756129;
        public static final int startAppTheme = 2131756130;
        public static final int submitBtnStyle = 2131756131;

        private style() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2131886080;

        private xml() {
        }
    }

    public static final class anim {
        public static final int load_animation = 2131820581;

        private anim() {
        }
    }

    public static final class attr {
        public static final int end_icon = 2130903532;
        public static final int end_text = 2130903533;
        public static final int end_textColor = 2130903534;
        public static final int end_textSize = 2130903535;
        public static final int show_bottomLine = 2130904095;
        public static final int show_endIcon = 2130904096;
        public static final int subtitle = 2130904152;
        public static final int subtitle_textColor = 2130904157;
        public static final int subtitle_textSize = 2130904158;
        public static final int title = 2130904294;
        public static final int title_textColor = 2130904309;
        public static final int title_textSize = 2130904310;

        private attr() {
        }
    }

    public static final class color {
        public static final int bg_color = 2131034145;
        public static final int bg_color_mine = 2131034146;
        public static final int bg_line = 2131034147;
        public static final int black = 2131034148;
        public static final int color_1296DB = 2131034163;
        public static final int color_2A2827 = 2131034164;
        public static final int color_333333 = 2131034165;
        public static final int color_666666 = 2131034166;
        public static final int color_8D8C8F = 2131034167;
        public static final int color_ED4046 = 2131034168;
        public static final int color_FE3E4F = 2131034169;
        public static final int color_FF6A48 = 2131034170;
        public static final int ic_launcher_background = 2131034219;
        public static final int purple_200 = 2131034854;
        public static final int purple_500 = 2131034855;
        public static final int purple_700 = 2131034856;
        public static final int teal_200 = 2131034869;
        public static final int teal_700 = 2131034870;
        public static final int transparent = 2131034873;
        public static final int transparent_50_black = 2131034874;
        public static final int white = 2131034875;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099729;
        public static final int activity_vertical_margin = 2131099730;
        public static final int btn_height = 2131099732;
        public static final int line_height = 2131099812;
        public static final int page_horizontal_space = 2131100443;
        public static final int personal_center_item_view_height = 2131100444;
        public static final int title_bar_height = 2131100446;
        public static final int title_size = 2131100447;

        private dimen() {
        }
    }

    public static final class id {
        public static final int bannerItemHomePage = 2131230821;
        public static final int btnAddNotesSubmit = 2131230838;
        public static final int btnAnswerFeedbackSubmit = 2131230839;
        public static final int btnDaytime = 2131230840;
        public static final int btnFeedbackSubmit = 2131230841;
        public static final int btnHyXieYi = 2131230842;
        public static final int btnItemCourseListBuy = 2131230843;
        public static final int btnItemOrderListCancel = 2131230844;
        public static final int btnItemOrderListPayment = 2131230845;
        public static final int btnItemVipBuy = 2131230846;
        public static final int btnLight = 2131230847;
        public static final int btnLogin = 2131230848;
        public static final int btnMultipleChooseSure = 2131230849;
        public static final int btnRegister = 2131230850;
        public static final int btnSureMemberCenter = 2131230851;
        public static final int btnTabMyLoginOut = 2131230852;
        public static final int btnUpdate = 2131230853;
        public static final int buyLayOut = 2131230855;
        public static final int cbUserAgreement = 2131230860;
        public static final int clDialogModeCount = 2131230874;
        public static final int clItemCategory = 2131230875;
        public static final int clItemCategoryNotesList = 2131230876;
        public static final int clItemCommonRecordList = 2131230877;
        public static final int clItemMyCollectionList = 2131230878;
        public static final int clItemSpecial = 2131230879;
        public static final int clMyLogin = 2131230880;
        public static final int clQuestionResolveLayout = 2131230881;
        public static final int dialog_view = 2131230917;
        public static final int etAddNotesContent = 2131230946;
        public static final int etAnswerFeedback = 2131230947;
        public static final int etFeedback = 2131230948;
        public static final int etLoginPassword = 2131230949;
        public static final int etLoginPhone = 2131230950;
        public static final int etNewPassword = 2131230951;
        public static final int etNewPasswordConfirm = 2131230952;
        public static final int etOldPassword = 2131230953;
        public static final int etRegisterPassword = 2131230954;
        public static final int etRegisterPhone = 2131230955;
        public static final int etRegisterSurePassword = 2131230956;
        public static final int hyAgreement = 2131230993;
        public static final int hyXieYi = 2131230994;
        public static final int img = 2131231001;
        public static final int imgCoursePic = 2131231002;
        public static final int includeNoData = 2131231007;
        public static final int includeUserAgreementLogin = 2131231008;
        public static final int includeUserAgreementRegister = 2131231009;
        public static final int itemViewMyAboutUs = 2131231017;
        public static final int itemViewMyClearRecord = 2131231018;
        public static final int itemViewMyCloseAccount = 2131231019;
        public static final int itemViewMyContactService = 2131231020;
        public static final int itemViewMyFeedback = 2131231021;
        public static final int itemViewMyOrder = 2131231022;
        public static final int itemViewMyVipCenter = 2131231023;
        public static final int itemViewMyYhxy = 2131231024;
        public static final int itemViewMyYszc = 2131231025;
        public static final int itemViewSynchronized = 2131231026;
        public static final int itemViewUpdatePwd = 2131231027;
        public static final int ivItemCategoryMore = 2131231029;
        public static final int ivItemCommonRecordListEndIcon = 2131231030;
        public static final int ivItemCoursePicture = 2131231031;
        public static final int ivItemCourseTeacherPhoto = 2131231032;
        public static final int ivItemKeMuCategoryIcon = 2131231033;
        public static final int ivItemMemberCenter = 2131231034;
        public static final int ivItemMyCollectionMore = 2131231035;
        public static final int ivItemNotesMore = 2131231036;
        public static final int ivItemOrderPicture = 2131231037;
        public static final int ivItemSpecialIcon = 2131231038;
        public static final int ivItemTeacherPhoto = 2131231039;
        public static final int ivItemVipRemind = 2131231040;
        public static final int ivKeMuFirstCategoryMore = 2131231041;
        public static final int ivPersonalItemViewMore = 2131231042;
        public static final int ivTabMyUserPhoto = 2131231043;
        public static final int ivTitleBarBack = 2131231044;
        public static final int ivWaitToPaymentOrderCourseImg = 2131231045;
        public static final int iv_tabMainCustomView = 2131231046;
        public static final int layout_toast = 2131231051;
        public static final int lineItemCourseList = 2131231058;
        public static final int lineItemOrderList = 2131231059;
        public static final int lineItemOrderList2 = 2131231060;
        public static final int llAnswerFeedbackOptionsContent = 2131231064;
        public static final int llCourseListContent = 2131231065;
        public static final int llCourseTeacherContent = 2131231066;
        public static final int llHomeKeMuPopup = 2131231067;
        public static final int llItemCourseListContent = 2131231068;
        public static final int llMemberCenterContainer = 2131231069;
        public static final int llQuestionOptions = 2131231070;
        public static final int ll_main = 2131231071;
        public static final int lycourseitem = 2131231078;
        public static final int memberAgreement = 2131231105;
        public static final int pbDownload = 2131231187;
        public static final int questionBody = 2131231197;
        public static final int questionScroll = 2131231198;
        public static final int questionTabBar = 2131231199;
        public static final int rbWaitToPaymentPayTypeWeiXin = 2131231202;
        public static final int rbWaitToPaymentPayTypeZhiFuBao = 2131231203;
        public static final int rgWaitToPaymentPayType = 2131231208;
        public static final int rl = 2131231214;
        public static final int rlTabHomeTitleBar = 2131231215;
        public static final int rlTabStudyTitle = 2131231216;
        public static final int rlTitleBarLayout = 2131231217;
        public static final int rvChooseKeMu = 2131231220;
        public static final int rvCourseListLayout = 2131231221;
        public static final int rvCouseNameList = 2131231222;
        public static final int rvExamResult = 2131231223;
        public static final int rvHomeKeMuPopup = 2131231224;
        public static final int rvHomePage = 2131231225;
        public static final int rvItemHomePageSpecial = 2131231226;
        public static final int rvListNumRecord = 2131231227;
        public static final int rvMyCollection = 2131231228;
        public static final int rvMyCourses = 2131231229;
        public static final int rvMyMistakes = 2131231230;
        public static final int rvMyNotes = 2131231231;
        public static final int rvMyOrder = 2131231232;
        public static final int rvPractiseHistory = 2131231233;
        public static final int rvTabStudy = 2131231234;
        public static final int rvTopicList = 2131231235;
        public static final int sc_view = 2131231239;
        public static final int test = 2131231312;
        public static final int tipTextView = 2131231330;
        public static final int tlCourseDetail = 2131231334;
        public static final int tlListNumRecord = 2131231335;
        public static final int tlMainTab = 2131231336;
        public static final int tlMyOrder = 2131231337;
        public static final int tlPractiseHistory = 2131231338;
        public static final int tvAboutUsContent = 2131231354;
        public static final int tvAnswerCard = 2131231355;
        public static final int tvAnswerCollection = 2131231356;
        public static final int tvAnswerSetting = 2131231357;
        public static final int tvAnswerTime = 2131231358;
        public static final int tvCancel = 2131231359;
        public static final int tvContactServiceContent = 2131231360;
        public static final int tvCourseDetail = 2131231361;
        public static final int tvCourseDetailBuy = 2131231362;
        public static final int tvCourseDetailContactService = 2131231363;
        public static final int tvCourseDetailPrice = 2131231364;
        public static final int tvCourseDetailStudyCount = 2131231365;
        public static final int tvCourseDetailSwitchKeMu = 2131231366;
        public static final int tvCourseName = 2131231367;
        public static final int tvDialogAnswerQuestionSubmit = 2131231368;
        public static final int tvDialogCancel = 2131231369;
        public static final int tvDialogContent = 2131231370;
        public static final int tvDialogModeCount100 = 2131231371;
        public static final int tvDialogModeCount15 = 2131231372;
        public static final int tvDialogModeCount50 = 2131231373;
        public static final int tvDialogModeCountAll = 2131231374;
        public static final int tvDialogModeCountTitle = 2131231375;
        public static final int tvDialogModeSave = 2131231376;
        public static final int tvDialogModeTitle = 2131231377;
        public static final int tvDialogModeTypeStudy = 2131231378;
        public static final int tvDialogModeTypeTitle = 2131231379;
        public static final int tvDialogSure = 2131231380;
        public static final int tvDialogTitle = 2131231381;
        public static final int tvDownload = 2131231382;
        public static final int tvDownloadNum = 2131231383;
        public static final int tvExamResultAllResolve = 2131231384;
        public static final int tvExamResultErrorResolve = 2131231385;
        public static final int tvExamResultRightCount = 2131231386;
        public static final int tvItemAnswerQuestionCard = 2131231387;
        public static final int tvItemCategoryCompleteNum = 2131231388;
        public static final int tvItemCategoryTitle = 2131231389;
        public static final int tvItemCategoryTotalNum = 2131231390;
        public static final int tvItemCommonRecordListAnswer = 2131231391;
        public static final int tvItemCommonRecordListTime = 2131231392;
        public static final int tvItemCommonRecordListTitle = 2131231393;
        public static final int tvItemCourseListCourseName = 2131231394;
        public static final int tvItemCourseListCourseTime = 2131231395;
        public static final int tvItemCourseName = 2131231396;
        public static final int tvItemCourseTeacherIntroduce = 2131231397;
        public static final int tvItemCourseTeacherName = 2131231398;
        public static final int tvItemCourseTime = 2131231399;
        public static final int tvItemCourseTitle = 2131231400;
        public static final int tvItemKeMuCategoryName = 2131231401;
        public static final int tvItemListNumFirstChapterTitle = 2131231402;
        public static final int tvItemListNumFirstTotalCount = 2131231403;
        public static final int tvItemMemberCenterVipPrice = 2131231404;
        public static final int tvItemMemberCenterVipTime = 2131231405;
        public static final int tvItemMyCollectionCount = 2131231406;
        public static final int tvItemMyCollectionTitle = 2131231407;
        public static final int tvItemNoteTime = 2131231408;
        public static final int tvItemNotesTitle = 2131231409;
        public static final int tvItemOptionContent = 2131231410;
        public static final int tvItemOptionTitle = 2131231411;
        public static final int tvItemOrderListNumberTitle = 2131231412;
        public static final int tvItemOrderListOrderNumber = 2131231413;
        public static final int tvItemOrderListOrderTime = 2131231414;
        public static final int tvItemOrderListOrderTitle = 2131231415;
        public static final int tvItemOrderListPrice = 2131231416;
        public static final int tvItemPractiseHistoryCompletedPercent = 2131231417;
        public static final int tvItemPractiseHistoryCompletedPercentText = 2131231418;
        public static final int tvItemPractiseHistoryCount = 2131231419;
        public static final int tvItemPractiseHistoryMode = 2131231420;
        public static final int tvItemPractiseHistoryTime = 2131231421;
        public static final int tvItemPractiseHistoryTitle = 2131231422;
        public static final int tvItemSpecialName = 2131231423;
        public static final int tvItemSpecialSpace = 2131231424;
        public static final int tvItemTabStudyCourseTitle = 2131231425;
        public static final int tvItemTabStudyDate = 2131231426;
        public static final int tvItemTeacherName = 2131231427;
        public static final int tvItemVipRemindText = 2131231428;
        public static final int tvKeMuFirstCategoryName = 2131231429;
        public static final int tvKeMuPopupMore = 2131231430;
        public static final int tvKeMuPopupSwitch = 2131231431;
        public static final int tvMyAlreadyQuestionCount = 2131231432;
        public static final int tvMyRightPercent = 2131231433;
        public static final int tvMyRightQuestionCount = 2131231434;
        public static final int tvMyTotalQuestionCount = 2131231435;
        public static final int tvNoData = 2131231436;
        public static final int tvPersonalItemViewEndTitle = 2131231437;
        public static final int tvPersonalItemViewSubtitle = 2131231438;
        public static final int tvPersonalItemViewTitle = 2131231439;
        public static final int tvProblemContent = 2131231440;
        public static final int tvQuestionAnswerAddNote = 2131231441;
        public static final int tvQuestionAnswerFeedback = 2131231442;
        public static final int tvQuestionAnswerFeedbackTitle = 2131231443;
        public static final int tvQuestionAnswerNoteContent = 2131231444;
        public static final int tvQuestionAnswerNoteTitle = 2131231445;
        public static final int tvQuestionAnswerResolveContent = 2131231446;
        public static final int tvQuestionAnswerResolveTitle = 2131231447;
        public static final int tvQuestionAnswerTitle = 2131231448;
        public static final int tvQuestionCurrentIndex = 2131231449;
        public static final int tvQuestionRightAnswerText = 2131231450;
        public static final int tvQuestionStem = 2131231451;
        public static final int tvQuestionTotalCount = 2131231452;
        public static final int tvQuestionType = 2131231453;
        public static final int tvQuestionUserAnswerText = 2131231454;
        public static final int tvReDoQuestionBtn = 2131231455;
        public static final int tvSalePrice = 2131231456;
        public static final int tvStudyNow = 2131231457;
        public static final int tvTabMyRemindText = 2131231458;
        public static final int tvTabMyUserName = 2131231459;
        public static final int tvTabStudyTitle = 2131231460;
        public static final int tvTitleBarEndTitle = 2131231461;
        public static final int tvTitleBarTitle = 2131231462;
        public static final int tvUpdateDete = 2131231463;
        public static final int tvUpdateMsg = 2131231464;
        public static final int tvUserAgreement = 2131231465;
        public static final int tvUserPrivacy = 2131231466;
        public static final int tvWaitToPaymentOrderCopyOrderNumber = 2131231467;
        public static final int tvWaitToPaymentOrderCourseName = 2131231468;
        public static final int tvWaitToPaymentOrderCoursePrice = 2131231469;
        public static final int tvWaitToPaymentOrderName = 2131231470;
        public static final int tvWaitToPaymentOrderNumber = 2131231471;
        public static final int tvWaitToPaymentOrderPrice = 2131231472;
        public static final int tvWaitToPaymentOrderTime = 2131231473;
        public static final int tvWaitToPaymentOrderValidTime = 2131231474;
        public static final int tvWaitToPaymentPayContactService = 2131231475;
        public static final int tvWaitToPaymentPaySure = 2131231476;
        public static final int tv_tabMainCustomView = 2131231478;
        public static final int tv_toast_message = 2131231479;
        public static final int viewAnswerBtn = 2131231487;
        public static final int viewDialogLine = 2131231488;
        public static final int viewDialogLineVertical = 2131231489;
        public static final int viewPager = 2131231490;
        public static final int viewPagerCourseDetail = 2131231491;
        public static final int viewPersonalItemViewBottomLine = 2131231492;
        public static final int viewTitleBarBottomLine = 2131231493;
        public static final int vpMain = 2131231502;
        public static final int webView = 2131231503;
        public static final int webViewCourseIntroduce = 2131231504;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_about_us = 2131427356;
        public static final int activity_add_notes = 2131427357;
        public static final int activity_answer_question = 2131427358;
        public static final int activity_answer_resolve_feedback = 2131427359;
        public static final int activity_choose_ke_mu = 2131427360;
        public static final int activity_contact_service = 2131427361;
        public static final int activity_course_detail = 2131427362;
        public static final int activity_exam_result = 2131427363;
        public static final int activity_feedback = 2131427364;
        public static final int activity_list_num_record = 2131427365;
        public static final int activity_login = 2131427366;
        public static final int activity_main = 2131427367;
        public static final int activity_member_center = 2131427368;
        public static final int activity_my_collection = 2131427369;
        public static final int activity_my_courses = 2131427370;
        public static final int activity_my_mistakes = 2131427371;
        public static final int activity_my_notes = 2131427372;
        public static final int activity_my_order = 2131427373;
        public static final int activity_practise_history = 2131427374;
        public static final int activity_problem_info = 2131427375;
        public static final int activity_register = 2131427376;
        public static final int activity_test = 2131427377;
        public static final int activity_topic_list = 2131427378;
        public static final int activity_updatepassword = 2131427379;
        public static final int activity_wait_to_payment_order = 2131427380;
        public static final int activity_web_view = 2131427381;
        public static final int activity_welcome = 2131427382;
        public static final int dialog_answer_course_kemu = 2131427400;
        public static final int dialog_answer_question_card = 2131427401;
        public static final int dialog_answer_setting = 2131427402;
        public static final int dialog_download_msg = 2131427403;
        public static final int dialog_first_start_app = 2131427404;
        public static final int dialog_mistake_answer_question_card = 2131427405;
        public static final int dialog_question_mode = 2131427406;
        public static final int dialog_update_msg = 2131427407;
        public static final int fragment_answer_question = 2131427408;
        public static final int fragment_course_introduce = 2131427409;
        public static final int fragment_course_list = 2131427410;
        public static final int fragment_course_teacher = 2131427411;
        public static final int fragment_study_child_tab = 2131427412;
        public static final int fragment_tab_discover = 2131427413;
        public static final int fragment_tab_my = 2131427414;
        public static final int fragment_tab_question_bank = 2131427415;
        public static final int fragment_tab_study = 2131427416;
        public static final int include_common_title_bar = 2131427417;
        public static final int include_hy_agreement = 2131427418;
        public static final int include_no_data = 2131427419;
        public static final int include_user_agreement = 2131427420;
        public static final int item_answer_question_card_dialog = 2131427421;
        public static final int item_chapter_list = 2131427422;
        public static final int item_common_record_list = 2131427423;
        public static final int item_course_detail_course = 2131427424;
        public static final int item_course_detail_course_list = 2131427425;
        public static final int item_course_detail_teacher_list = 2131427426;
        public static final int item_discover_list = 2131427427;
        public static final int item_home_page_special_item_layout = 2131427428;
        public static final int item_home_page_type_banner = 2131427429;
        public static final int item_home_page_type_category = 2131427430;
        public static final int item_home_page_type_chapter_title_layout = 2131427431;
        public static final int item_home_page_type_special_layout = 2131427432;
        public static final int item_home_page_type_vip_layout = 2131427433;
        public static final int item_ke_mu_first_category = 2131427434;
        public static final int item_ke_mu_second_category = 2131427435;
        public static final int item_ke_mu_select_category = 2131427436;
        public static final int item_list_num_first_level = 2131427437;
        public static final int item_member_center = 2131427438;
        public static final int item_my_collection_list = 2131427439;
        public static final int item_my_courses_list = 2131427440;
        public static final int item_my_notes_list = 2131427441;
        public static final int item_my_order_list = 2131427442;
        public static final int item_practise_history_list = 2131427443;
        public static final int item_question_options = 2131427444;
        public static final int item_study_course_teacher = 2131427445;
        public static final int item_tab_study_course = 2131427446;
        public static final int item_tab_study_course_swtich = 2131427447;
        public static final int item_topic_category_list = 2131427448;
        public static final int layout_img_text_view_picture = 2131427449;
        public static final int layout_personal_center_item_view = 2131427450;
        public static final int layout_tab_main_custom_view = 2131427451;
        public static final int layout_toast = 2131427452;
        public static final int loading_dialog = 2131427453;
        public static final int popup_home_page_ku_mu_category = 2131427511;

        private layout() {
        }
    }

    public static final class styleable {
        public static final int PersonalCenterItemView_end_icon = 0;
        public static final int PersonalCenterItemView_end_text = 1;
        public static final int PersonalCenterItemView_end_textColor = 2;
        public static final int PersonalCenterItemView_end_textSize = 3;
        public static final int PersonalCenterItemView_show_bottomLine = 4;
        public static final int PersonalCenterItemView_show_endIcon = 5;
        public static final int PersonalCenterItemView_subtitle = 6;
        public static final int PersonalCenterItemView_subtitle_textColor = 7;
        public static final int PersonalCenterItemView_subtitle_textSize = 8;
        public static final int PersonalCenterItemView_title = 9;
        public static final int PersonalCenterItemView_title_textColor = 10;
        public static final int PersonalCenterItemView_title_textSize = 11;
        public static final int[] PersonalCenterItemView = {2130903532, 2130903533, 2130903534, 2130903535, 2130904095,
                2130904096, 2130904152, 2130904157, 2130904158, 2130904294, 2130904309, 2130904310};

        private styleable() {
        }
    }
}
