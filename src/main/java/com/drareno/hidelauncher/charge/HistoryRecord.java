/*
 * Screen listing stored payment records. onCreate loads the records from ChargeStore and creates
 * the inflater and date format. Only then does it attach a HistoryAdapter that reads those three
 * fields from this activity. Any click on the back view finishes it.
 */
package com.drareno.hidelauncher.charge;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.drareno.hidelauncher.R;

import java.text.SimpleDateFormat;

public class HistoryRecord extends Activity
  implements View.OnClickListener
{
  LayoutInflater inflater;
  PayRecord[] records;
  SimpleDateFormat dateFormat;
  private ListView listView;

  @Override
  public void onClick(View view)
  {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.history_record);
    findViewById(R.id.back).setOnClickListener(this);
    this.listView = ((ListView)findViewById(R.id.history_list));
    this.records = new ChargeStore(this).getRecords();
    this.inflater = LayoutInflater.from(this);
    // hh is the 12-hour clock field with no AM/PM marker, so 09:00 and 21:00 both display as 09.
    this.dateFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
    // Set last because the adapter reads records, inflater and dateFormat as soon as the list asks
    // for rows.
    this.listView.setAdapter(new HistoryAdapter(this));
  }
}
