package stubserver;

import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for a charging pile's session: a paid charge at one terminal. Its figures grow with the
 * time elapsed at the terminal's power, until the prepaid money or a full battery caps them; once
 * stopped it is the order. The fields carry the names of the app's ChargeingModel/OrderInfoModel;
 * transient ones stay on the server.
 */
class Charge {
    String orderId, billId, sessionId, stationName, chargerNo, branchNo, chargeDate;
    String startPro, process, capacity, voltage, current, power, chargeLength;
    String chargeFee, serviceFee, prepayMoney, surplusMoney, refund, refundStatue;
    String peakCharge, peakFee, flatCharge, flatFee, valleyCharge, valleyFee;

    transient String payType, carId;
    transient JsonObject terminal;
    transient double kw, elecPrice, servicePrice, batteryKwh, soc0, energy;
    transient long startMs, endMs, prepayFen, feeFen;
    private transient String tier;

    Charge(String orderId, JsonObject station, JsonObject terminal, long prepayFen, double batteryKwh, long now) {
        this.orderId = orderId;
        billId = "B" + orderId;
        sessionId = "S" + orderId;
        this.terminal = terminal;
        this.prepayFen = prepayFen;
        this.batteryKwh = batteryKwh;
        startMs = now;
        stationName = station.get("stationName").getAsString();
        chargerNo = terminal.get("chargerNo").getAsString();
        branchNo = terminal.get("branchNo").getAsString();
        kw = terminal.get("powerMax").getAsDouble();
        capacity = StubServer.num(kw);
        soc0 = 10 + (int) (Math.random() * 31); // the car's state of charge as the pile's BMS would read it
        startPro = StubServer.num(soc0);
        chargeDate = StubServer.time(now);
        prepayMoney = StubServer.money(prepayFen);
        // The price tier is the one of the starting hour: peak 8-11 and 17-21, valley 23-7, else flat.
        int h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        tier = h >= 8 && h < 11 || h >= 17 && h < 21 ? "peak" : h >= 23 || h < 7 ? "valley" : "flat";
        elecPrice = station.get(tier + "Price").getAsDouble();
        servicePrice = station.get(tier + "Fee").getAsDouble();
        update(now);
    }

    /** Recomputes the figures at {@code now}; true when the charge has reached its cap and ended. */
    boolean update(long now) {
        double cap = Math.min(prepayFen / 100.0 / (elecPrice + servicePrice), batteryKwh * (100 - soc0) / 100);
        boolean capped = false;
        if (endMs == 0 && kw * (now - startMs) / 3600000.0 >= cap) {
            endMs = startMs + (long) (cap / kw * 3600000.0);
            capped = true;
        }
        long until = endMs > 0 ? endMs : now;
        energy = Math.min(kw * (until - startMs) / 3600000.0, cap);
        long elec = Math.min(Math.round(energy * elecPrice * 100), prepayFen);
        long service = Math.min(Math.round(energy * servicePrice * 100), prepayFen - elec);
        feeFen = elec + service;
        power = String.format(Locale.ROOT, "%.2f", energy);
        chargeFee = StubServer.money(elec);
        serviceFee = StubServer.money(service);
        surplusMoney = StubServer.money(prepayFen - feeFen);
        process = StubServer.num(Math.min(100, (int) (soc0 + energy / batteryKwh * 100)));
        chargeLength = String.valueOf((until - startMs) / 60000);
        double volts = terminal.get("voutMax").getAsDouble();
        voltage = StubServer.num(volts);
        current = endMs > 0 ? "0" : String.format(Locale.ROOT, "%.1f", kw * 1000 / volts);
        String kwh = power, fee = StubServer.money(feeFen);
        peakCharge = tier.equals("peak") ? kwh : "0";
        peakFee = tier.equals("peak") ? fee : "0";
        flatCharge = tier.equals("flat") ? kwh : "0";
        flatFee = tier.equals("flat") ? fee : "0";
        valleyCharge = tier.equals("valley") ? kwh : "0";
        valleyFee = tier.equals("valley") ? fee : "0";
        return capped;
    }
}
