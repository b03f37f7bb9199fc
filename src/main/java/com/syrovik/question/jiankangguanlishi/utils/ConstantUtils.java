package com.syrovik.question.jiankangguanlishi.utils;

/**
 * 全局常量
 */
public class ConstantUtils {
    /**
     * 当前做题模式：1学习模式（答题后直接显示解析） 2练习模式 3考试模式
     */
    public static int DEFAULT_QUESTION_TYPE_CURRENT_MODE = 1;
    /**
     * 每次做题数量：15、50、100，""为全部
     */
    public static String DEFAULT_QUESTION_COUNT_TYPE_CURRENT_COUNT = "15";
    /**
     * 会员订单标题前缀
     */
    public static final String TITLE_ORDER_PREFIX = "健康管理师题库会员";
}
