package com.drareno.hidelauncher.charge;

public class PayRecord
{
  // 0: paid recharge, otherwise free recharge
  public int type;
  public long time;
  public int amount;
  public String orderId;
}
