package tablet.sp.servicios.emida.response;

/**
 * Esta clase tiene todos los datos que devolvera el servicio de GetActiveMessages
 */
public class GetActiveMessagesResponse {

    public String ResponseCode;
    public String ResponseMessage;
    public String resultStatus;

}
