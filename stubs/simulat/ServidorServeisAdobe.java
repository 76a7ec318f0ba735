/*
 * STAND-IN (stubs/): servidor simulat del servei de documents ServeisAdobe, un servidor de
 * formularis que aquí no es pot tenir. Serveix SOAP 1.2 i SOAP 1.1 (RPC/encoded, Apache Axis 1.4)
 * amb el HttpServer del JDK a http://localhost:<port>/adobe_serveis/AppJava/services/ServeisAdobe;
 * les operacions les fa ServeisAdobeSimulat amb Apache PDFBox.
 * Ús: ServidorServeisAdobe [port, 7001 per defecte] [directori de plantilles, stubs/plantilles per defecte]
 */
package simulat;

import cat.gencat.forms.webservice.ServeisAdobeSOAP12BindingStub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.configuration.XMLStringProvider;
import org.apache.axis.server.AxisServer;

public class ServidorServeisAdobe implements HttpHandler {

	public static final String RUTA = "/adobe_serveis/AppJava/services/ServeisAdobe";

	private static final String[] CODIFICACIONS = { "http://schemas.xmlsoap.org/soap/encoding/",
			"http://www.w3.org/2003/05/soap-encoding" };

	private final AxisServer axis;

	public static void main(String[] args) throws IOException {
		HttpServer http = iniciar(args.length > 0 ? Integer.parseInt(args[0]) : 7001,
				args.length > 1 ? args[1] : "stubs/plantilles");
		System.out.println("ServeisAdobe simulat a http://localhost:" + http.getAddress().getPort() + RUTA);
	}

	/**
	 * Engega el servidor al port indicat (0: un de lliure) amb les plantilles del directori donat.
	 */
	public static HttpServer iniciar(int port, String plantilles) throws IOException {
		ServeisAdobeSimulat.plantilles = new File(plantilles);
		HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 1000);
		http.createContext(RUTA, new ServidorServeisAdobe());
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
		return http;
	}

	private ServidorServeisAdobe() {
		StringBuilder wsdd = new StringBuilder("<deployment xmlns='http://xml.apache.org/axis/wsdd/'"
				+ " xmlns:java='http://xml.apache.org/axis/wsdd/providers/java' xmlns:x='"
				+ ServeisAdobeSOAP12BindingStub.NAMESPACE_XSD + "'>"
				+ "<service name='ServeisAdobe' provider='java:RPC' style='rpc' use='encoded'>"
				+ "<namespace>" + ServeisAdobeSOAP12BindingStub.NAMESPACE + "</namespace>"
				+ "<parameter name='className' value='simulat.ServeisAdobeSimulat'/>"
				+ "<parameter name='allowedMethods' value='renderitzarFormulariXDP renderitzarFormulariPDF"
				+ " extreureAnnexos extreureComplexAnnexos extreureDadesXML extreureComentaris extreureDades'/>");
		for (Class bean : ServeisAdobeSOAP12BindingStub.BEANS) {
			for (String codificacio : CODIFICACIONS) {
				wsdd.append("<typeMapping qname='x:" + bean.getSimpleName() + "' type='java:" + bean.getName()
						+ "' encodingStyle='" + codificacio
						+ "' serializer='org.apache.axis.encoding.ser.BeanSerializerFactory'"
						+ " deserializer='org.apache.axis.encoding.ser.BeanDeserializerFactory'/>");
			}
		}
		axis = new AxisServer(new XMLStringProvider(wsdd.append("</service></deployment>").toString()));
	}

	public void handle(HttpExchange intercanvi) throws IOException {
		MessageContext context = new MessageContext(axis);
		Message peticio = new Message(intercanvi.getRequestBody(), false,
				intercanvi.getRequestHeaders().getFirst("Content-Type"), null);
		context.setRequestMessage(peticio);
		int codi = 200;
		try {
			context.setTargetService("ServeisAdobe");
			// Axis ordena una llista compartida d'operacions en llegir la petició: una a la vegada.
			synchronized (axis) {
				peticio.getSOAPEnvelope();
			}
			axis.invoke(context);
		} catch (AxisFault f) {
			context.setResponseMessage(new Message(f));
			codi = 500;
		}
		Message resposta = context.getResponseMessage();
		ByteArrayOutputStream sortida = new ByteArrayOutputStream();
		try {
			resposta.writeTo(sortida);
		} catch (Exception e) {
			throw new IOException(e);
		}
		intercanvi.getResponseHeaders().set("Content-Type", resposta.getContentType(context.getSOAPConstants()));
		intercanvi.sendResponseHeaders(codi, sortida.size());
		sortida.writeTo(intercanvi.getResponseBody());
		intercanvi.close();
	}
}
