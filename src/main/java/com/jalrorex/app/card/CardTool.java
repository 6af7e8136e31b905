package com.jalrorex.app.card;

import com.jalrorex.app.henry.HenryTool;

/**
 * 卡包工具 (同 HenryTool)
 */
public class CardTool extends HenryTool {
}
