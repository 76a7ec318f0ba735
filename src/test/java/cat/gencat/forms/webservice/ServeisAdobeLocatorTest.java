/*
 * Checks ServeisAdobeLocator's port lookup against the simulated server. The SOAP 1.1 getter,
 * getPort by QName and getPort by interface must each yield a stub that completes a real
 * extreureAnnexos call. It also checks which stub class and port name each lookup yields. Finally,
 * a bad port name, a non-URL address and a non-port interface must each raise ServiceException.
 */
package cat.gencat.forms.webservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cat.gencat.exempleInvocacio.utils.Utils;
import cat.gencat.forms.webservice.xsd.ResultAnnexos;

import com.sun.net.httpserver.HttpServer;

import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Stub;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import simulat.ServidorServeisAdobe;

public class ServeisAdobeLocatorTest {

	static HttpServer servidor;
	static String url;

	@BeforeAll
	static void iniciar() throws Exception {
		servidor = ServidorServeisAdobe.iniciar(0, "stubs/plantilles");
		url = "http://localhost:" + servidor.getAddress().getPort() + ServidorServeisAdobe.RUTA;
	}

	@AfterAll
	static void aturar() {
		servidor.stop(0);
	}

	/**
	 * Full round trip through the port: the sample PDF must come back with status 0 and two
	 * attachments, the first named annex1.txt.
	 */
	static void extreuElsDosAnnexos(Object port) throws Exception {
		ResultAnnexos resultat = ((ServeisAdobePortType) port).extreureAnnexos(Utils.getBytesArxiu("stubs/exemple-annexos.pdf"));
		assertEquals(0, resultat.getStatus().intValue());
		assertEquals("annex1.txt", resultat.getAnnexos()[0].getNomArxiu());
		assertEquals(2, resultat.getAnnexos().length);
	}

	@Test
	void elPortSOAP11FaLaCrida() throws Exception {
		ServeisAdobeLocator locator = new ServeisAdobeLocator();
		extreuElsDosAnnexos(locator.getServeisAdobeSOAP11port_http(new URL(url)));

		// The port is then looked up with no namespace, and the call still reaches the address set
		// here under the arbitrary namespace qualsevol.
		locator.setEndpointAddress(new QName("qualsevol", "ServeisAdobeSOAP11port_http"), url);
		Object port = locator.getPort(new QName("ServeisAdobeSOAP11port_http"), ServeisAdobePortType.class);
		assertTrue(port instanceof ServeisAdobeSOAP11BindingStub);
		extreuElsDosAnnexos(port);
	}

	@Test
	void getPortTriaElPortSOAP12PerLaInterficie() throws Exception {
		ServeisAdobeLocator locator = new ServeisAdobeLocator();
		locator.setEndpointAddress("ServeisAdobeSOAP12port_http", url);
		// With only the interface given, the SOAP 1.2 stub is chosen and carries its port name.
		Object port = locator.getPort(ServeisAdobePortType.class);
		assertEquals(ServeisAdobeSOAP12BindingStub.class, port.getClass());
		assertEquals("ServeisAdobeSOAP12port_http", ((Stub) port).getPortName().getLocalPart());
		extreuElsDosAnnexos(port);

		QName altre = new QName("urn:altre", "unAltrePort");
		// An unknown QName still yields a SOAP 1.2 stub, carrying the requested name unchanged.
		Stub reanomenat = (Stub) locator.getPort(altre, ServeisAdobePortType.class);
		assertEquals(altre, reanomenat.getPortName());
		assertEquals(ServeisAdobeSOAP12BindingStub.class, reanomenat.getClass());
	}

	@Test
	void portsIErrorsDelLocator() throws Exception {
		ServeisAdobeLocator locator = new ServeisAdobeLocator();
		// String is not a port interface, so getPort has no stub to return.
		assertThrows(ServiceException.class, () -> locator.getPort(String.class));
		assertThrows(ServiceException.class, () -> locator.setEndpointAddress("ServeisAdobeSOAP13port_http", url));
		// The bad address is accepted when stored and only rejected when the port is built.
		locator.setServeisAdobeSOAP12port_httpEndpointAddress("no es una url");
		assertThrows(ServiceException.class, () -> locator.getServeisAdobeSOAP12port_http());

		Set<QName> ports = new HashSet<QName>();
		for (Iterator it = locator.getPorts(); it.hasNext();) {
			ports.add((QName) it.next());
		}
		// Two ports, with the SOAP 1.1 one qualified by the service name's namespace.
		assertEquals(2, ports.size());
		assertTrue(ports.contains(new QName(locator.getServiceName().getNamespaceURI(), "ServeisAdobeSOAP11port_http")));
	}
}
