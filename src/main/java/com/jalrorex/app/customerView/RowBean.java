/*
 * Holds three integer counters for laying out text by rows: a row index, a starting character
 * index and a per-row character width, all starting at zero.
 */
package com.jalrorex.app.customerView;

class RowBean
{

	int row = 0;// 标记行数
	int num = 0;// 标记每行字段的首字母在有义务字符串中的index
	int lengthX = 0;// 标记每个字段每行用几个字符数来显示,即每行X长度

}
