// Stand-in for the kiosk host's class ru.torteza.gui2.screen.CommonSumScreen (the host program can't be had).
package ru.torteza.gui2.screen;

import ru.torteza.cash.Sum;
import ru.torteza.service.comission.SumResult;

/** A cash screen the host tells about every change of the inserted sum. */
public interface CommonSumScreen extends CommonScreen {

    void updateSums(Sum sumIncome, Sum operSum, Sum sumRequired, Sum minLimit, Sum maxLimit,
                    SumResult result, Sum fullComm, boolean canPay, boolean canBack, boolean canCBC);
}
