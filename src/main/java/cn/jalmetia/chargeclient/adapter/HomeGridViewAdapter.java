/*
 * Lists column entries as plain text rows; ArrayAdapter shows each Column through its toString,
 * which returns the column name.
 */
package cn.jalmetia.chargeclient.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import cn.jalmetia.chargeclient.bean.Column;

public class HomeGridViewAdapter extends ArrayAdapter<Column> {

	public HomeGridViewAdapter(Context context, ArrayList<Column> columns) {
		super(context, android.R.layout.simple_list_item_1, columns);
	}
}
