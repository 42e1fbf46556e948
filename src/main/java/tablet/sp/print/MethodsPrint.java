package tablet.sp.print;

/**
 * The steps of a printer driver: send() starts the job, which opens the printer, prints the
 * ticket and closes it.
 */
public interface MethodsPrint {
    boolean open();

    boolean print();

    void send();

    void close();
}
