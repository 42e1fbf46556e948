/*
 * Stand-in for the posprinter SDK: supplies the byte blocks of a print job.
 */
package net.posprinter.posprinterface;

import java.util.List;

public interface ProcessData {
    List<byte[]> processDataBeforeSend();
}
