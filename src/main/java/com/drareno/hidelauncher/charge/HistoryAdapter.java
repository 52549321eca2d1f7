/*
 * Supplies the rows for the charge history list. It reads the records array, inflater and date
 * format directly from the HistoryRecord activity it is given. Each row shows a type label, the
 * formatted time, the amount with a plus sign and the order id when one exists.
 */
package com.drareno.hidelauncher.charge;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drareno.hidelauncher.R;

import java.util.Date;

public class HistoryAdapter extends BaseAdapter
{
  /**
   * Owning activity; its records, inflater and dateFormat must be set before this adapter is
   * attached, since every method here reads them.
   */
  final HistoryRecord history;

  public HistoryAdapter(HistoryRecord history)
  {
    this.history = history;
  }

  @Override
  public int getCount()
  {
    return this.history.records.length;
  }

  @Override
  public Object getItem(int position)
  {
    return this.history.records[position];
  }

  @Override
  public long getItemId(int position)
  {
    // Ids are just positions in the records array.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // Reuses a recycled row when the list passes one and inflates only when none is given; type 0
    // gets the first label and every other type value gets the second.
    if (convertView == null)
      convertView = this.history.inflater.inflate(R.layout.history_item, parent, false);
    ((TextView)convertView.findViewById(R.id.history_type)).setText(this.history.records[position].type == 0 ? "充值" : "免费充值");
    ((TextView)convertView.findViewById(R.id.history_date)).setText(this.history.dateFormat.format(new Date(this.history.records[position].time)));
    ((TextView)convertView.findViewById(R.id.history_amount)).setText("+ " + this.history.records[position].amount);
    // Cleared when there is no order id, because a recycled row may still show the previous
    // record's id.
    TextView orderText = (TextView)convertView.findViewById(R.id.history_order);
    if (!TextUtils.isEmpty(this.history.records[position].orderId))
      orderText.setText(String.format("(订单号：%s)", this.history.records[position].orderId));
    else
      orderText.setText("");
    return convertView;
  }
}
