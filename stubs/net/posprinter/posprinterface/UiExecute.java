/*
 * Stand-in for the posprinter SDK of 3nStar printers (an SDK no registry serves): the result of
 * a printer operation. The printer writes to <filesDir>/printer-out/3nstar.bin.
 */
package net.posprinter.posprinterface;

public interface UiExecute {
    void onsucess();

    void onfailed();
}
