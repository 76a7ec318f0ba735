/*
 * Builds a Swing window for trying out a set of remote document services. The user picks an input
 * file, an output directory, a service URL and optional rendering fields, then presses one of
 * seven operation buttons. actionPerformed validates the inputs on the event thread, disables the
 * operation controls, records the start time and starts a SwingWorker subclass that calls one
 * ClientAmbGestioFitxers method in the background. The worker reports text through a property
 * named estat. propertyChange appends each text to the log panel and, on acabat or the worker's
 * DONE state, re-enables the controls and hides the progress bar. Six further buttons only rewrite
 * the service URL field.
 */
package cat.gencat.exempleInvocacio.ui;

import cat.gencat.exempleInvocacio.client.ClientAmbGestioFitxers;
import cat.gencat.exempleInvocacio.ui.util.LogPanel;
import cat.gencat.exempleInvocacio.ui.util.MyEntryCombo;
import cat.gencat.exempleInvocacio.ui.util.MyEntryFileChooser;
import cat.gencat.exempleInvocacio.ui.util.MyEntryPanel;
import cat.gencat.exempleInvocacio.ui.util.MyForm;
import cat.gencat.exempleInvocacio.ui.util.MyImage;
import cat.gencat.exempleInvocacio.ui.util.MyProgressBar;
import cat.gencat.exempleInvocacio.ui.util.MySwingWorkerObserver;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingWorker;
import javax.swing.UIManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The frame listens to its own buttons and to the property changes of every worker it starts, so
 * all user actions and all progress reports come back through this one object on the event thread.
 */
public class TestServeisInvocacio extends JFrame implements
			ActionListener,
			PropertyChangeListener,
	WindowStateListener,
	ComponentListener {

	/**
	 * The action commands of the operation buttons, set in the constructor and matched in
	 * actionPerformed.
	 */
	private static final String OP_ExtreureAnnexos = "ExtreureAnnexos";
	private static final String OP_ExtreureComplexAnnexos = "ExtreureComplexAnnexos";
	private static final String OP_ExtreureComentaris = "ExtreureComentaris";
	private static final String OP_ExtreureXML = "ExtreureXML";
	private static final String OP_RenderPDF = "RenderPDF";
	private static final String OP_RenderPDFAnnexos = "RenderPDFAnnexos";
	private static final String OP_ExtreureDades = "ExtreureDades";



	/**
	 * The log view, like the panels, forms and progress bar below, is static, so it belongs to the
	 * class rather than to the single frame that main creates.
	 */
	private static final LogPanel logPanel 				= new LogPanel();
	private static int contadorAdjunts 					= 0;
	private static final Log log 						= LogFactory.getLog(TestServeisInvocacio.class);

	private static final JPanel panellEntorns			= new JPanel();
	private static final JPanel panellExtreureDades		= new JPanel();

	private static final MyForm formRender				= new MyForm();
	private static final MyForm formRenderPDF 			= new MyForm();
	private static final MyForm formExtreureDades  		= new MyForm();
	private static final MyForm formCamps 				= new MyForm();
	private static final JPanel panellOperacions		= new JPanel();
	private static final JPanel panellOperacions2		= new JPanel();
	
	/**
	 * Input file sent with every operation; its path is read through getFixer and must name an
	 * existing regular file before any operation is started.
	 */
	private MyEntryFileChooser entryDades;
	private MyEntryFileChooser entryRenderAdjunt1;
	private MyEntryFileChooser entryRenderAdjunt2;
	private MyEntryFileChooser entryRenderAdjunt3;
	/**
	 * Filled by hiHaAdjunts with the attachment choosers whose path names a regular file, then
	 * handed to renderPDFAnnexos; it holds the chooser objects themselves, not path strings.
	 */
	private ArrayList<MyEntryFileChooser> renderAdjunts = new ArrayList<MyEntryFileChooser>();

	/**
	 * Service URL text field, prefilled in the constructor and overwritten by the environment
	 * buttons.
	 */
	private MyEntryPanel entryServei;
	private MyEntryPanel entryPlantilla;
	/**
	 * Output directory chooser; its path must name an existing directory before any operation
	 * runs.
	 */
	private MyEntryFileChooser entryDirectoriSortida;
	private MyEntryPanel entryAmbit;
	private MyEntryPanel entryAplicacio;
	/**
	 * Combo with the three rendering formats offered to render and renderPDFAnnexos; its text is
	 * read when a button is pressed.
	 */
	private MyEntryCombo entryFormat;




	/**
	 * One progress bar shared by every run; it shows each estat text and is hidden again when a
	 * run finishes.
	 */
	private static final MyProgressBar progressBar = new MyProgressBar();
	/**
	 * Start time in milliseconds of the current run, set just before the worker starts and
	 * subtracted in propertyChange when acabat arrives; one field is enough because the operation
	 * controls stay disabled until the run ends.
	 */
	private long dataInici;

	private JButton botoRenderitzar;
	private JButton botoExtreureAnnexos;
	private JButton botoExtreureComplexAnnexos;
	private JButton botoExtreureXML;
	private JButton botoExtreureComentaris;
	private JButton b_AdjuntRender;
	private JButton b_RenderAnnexos;
	private JButton b_ExtreureDades;

	private MyImage logo;

	/**
	 * Options for extreure dades, passed to the client as JCheckBox objects rather than booleans;
	 * they are disabled together with the operation buttons during a run.
	 */
	private JCheckBox checkExtreureAnnexos;
	private JCheckBox checkExtreureComentaris;
	private JCheckBox checkExtreureXML;


	/**
	 * Creating the frame is enough, because the constructor builds, packs, shows and centres it,
	 * and the Swing event thread keeps the program running after main returns.
	 */
	public static void main(String args[]) throws Exception {
		new TestServeisInvocacio();
	}


	/**
	 * Lays the window out as a single column of rows, each placed with a fresh GridBagConstraints
	 * whose gridy comes from pos++, so the order of the add calls below is the top-to-bottom order
	 * on screen.
	 */
	private TestServeisInvocacio() {
		// If the system look and feel cannot be set, the exception is ignored and Swing keeps its
		// default look.
		try {
			UIManager.setLookAndFeel(
			        UIManager.getSystemLookAndFeelClassName());
		    } catch (Exception e) { }

				 //Add listeners.
			addWindowStateListener(this);
			addComponentListener(this);

			// Setting both minimum and preferred size keeps the bar's 200 by 40 row from
			// collapsing when the layout is packed.
			progressBar.setMinimumSize(new Dimension(200,40));
			progressBar.setPreferredSize(new Dimension(200,40));


			GridBagLayout gridbag 				= new GridBagLayout();
			setLayout(gridbag);
			int pos = 0;

			GridBagConstraints c = new GridBagConstraints();
			c.fill 	    = GridBagConstraints.HORIZONTAL;
			c.weightx 	= 1.0;
			c.weighty   = 0.0;
			c.gridx 	= 0;
			c.gridy 	= pos++;
			// mostrem el logo
			try {
				// A missing or unreadable logo only logs an error; the logo row is then left empty
				// and the following rows still take the next gridy values.
				logo 			= new MyImage("logo.jpg");
				add(logo,c);
			}catch (IOException e){
				log.error("error al carregar logo");
			}


			formCamps.setBorder(BorderFactory.createTitledBorder("Paràmetres"));
			// The working directory is the starting location for the input file and the three
			// attachment choosers.
			String curDir = System.getProperty("user.dir");
			// arxiu de dades pel render
			entryDades = new MyEntryFileChooser("Fitxer local",
					curDir,
					formCamps,false);
			entryDades.setToolTipText("<html>Fitxer a enviar en la invocació als serveis:<br> - Renderitzar: dades XML amb que s'ha de renderitzar el document<br> - Extreure Annexos: document .pdf amb el annexos<br> - Extreure Comentaris: document .pdf amb els comentaris<br> - Extreure XML: document .pdf del que s'extreuran els comentaris</html>");

			// end point del servei
			entryServei = new MyEntryPanel("servei",
									  "http://integracio.www15.entorn.example/adobe_serveis/AppJava/services/ServeisAdobe",
									  formCamps);
			entryServei.setToolTipText("<html>URL del servei a invocar</html>");

			

			// These buttons are local variables, so setBotonsEnabled cannot reach them and they
			// stay usable during a run; pressing one only changes the URL field, which a running
			// worker has already read.
			JButton b_v7Integracio= new JButton("v7 INT");
			JButton b_v7Pre = new JButton("v7 PRE");
			JButton b_v7Pro = new JButton("v7 PRO");
			JButton b_v8Integracio= new JButton("v8 INT");
			JButton b_v8Preproduccio= new JButton("v8 PRE");
			JButton b_v8Produccio= new JButton("v8 PRO");
			
			b_v7Integracio.setActionCommand("v7Integracio");
			b_v7Integracio.addActionListener(this);
			panellEntorns.add(b_v7Integracio);
			
			b_v7Pre.setActionCommand("v7Preproduccio");
			b_v7Pre.addActionListener(this);
			panellEntorns.add(b_v7Pre);
			
			b_v7Pro.setActionCommand("v7Produccio");
			b_v7Pro.addActionListener(this);
			panellEntorns.add(b_v7Pro);
			

			b_v8Integracio.setActionCommand("v8Integracio");
			b_v8Integracio.addActionListener(this);
			panellEntorns.add(b_v8Integracio);
			
			b_v8Preproduccio.setActionCommand("v8Preproduccio");
			b_v8Preproduccio.addActionListener(this);
			panellEntorns.add(b_v8Preproduccio);
			
			b_v8Produccio.setActionCommand("v8Produccio");
			b_v8Produccio.addActionListener(this);
			panellEntorns.add(b_v8Produccio);
			formCamps.afegirUnaColumnaDreta(panellEntorns);
			
			


			// un directori de sortida pel le/s document/s generats
			entryDirectoriSortida = new MyEntryFileChooser("directori sortida","c:\\sortida_test\\",formCamps,true);
			entryDirectoriSortida.setToolTipText("Directori on es deixaran els fitxers resultats de l'operació");

			c = new GridBagConstraints();
			c.fill 	    = GridBagConstraints.HORIZONTAL;
			c.weightx 	= 1.0;
			c.weighty   = 0.0;
			c.gridx 	= 0;
			c.gridy 	= pos++;

			add(formCamps,c);


			// un formulari amb els paràmetres per invocar els serveis
			formRender.setBorder(BorderFactory.createTitledBorder("Paràmetres opcionals renderitzat/renderitzat amb annexes"));

			// el format en que es vol generar el document
			String[] opcions = { "PDFForm" , "PDF" , "PDFMerge"};
			// The combo's first option is the one selected by default.
			entryFormat = new MyEntryCombo("format",opcions,formRender);
			entryFormat.setToolTipText("Format de renderització a realitzar");


			//plantilla a generar el document
			entryPlantilla = new MyEntryPanel("plantilla",
											  "exemple.pdf",
											  formRender);
			entryPlantilla.setToolTipText("Plantilla amb la que es fara el merge (ha d'existir)");

			entryAmbit = new MyEntryPanel("Àmbit",
					  "otcanigo",
					  formRender);
			entryAmbit.setToolTipText("Ambit al que pertany la plantilla. Determina la carpeta del servidor on es buscara la plantilla");
			entryAplicacio = new MyEntryPanel("Aplicació",
											  "testserveis",
							formRender);
			entryAplicacio.setToolTipText("Aplicació a la que pertany la plantilla. Determina la carpeta del servidor on es buscara la plantilla");

			// pintem el formulari del render
			c = new GridBagConstraints();
			c.fill 	    = GridBagConstraints.HORIZONTAL;
			c.weightx 	= 1.0;
			c.weighty   = 0.0;
			c.gridx 	= 0;
			c.gridy 	= pos++;
			// setConstraints followed by add without constraints gives the same placement as
			// add(component, c); the constructor uses both styles.
			gridbag.setConstraints(formRender, c);

			add(formRender);


			// pels adjunts del render
			formRenderPDF.setBorder(BorderFactory.createTitledBorder("Adjunts per renderitzat amb annexes"));

			// Up to three attachments can be chosen; empty slots are allowed and hiHaAdjunts keeps
			// only the ones that name a file.
			entryRenderAdjunt1 = new MyEntryFileChooser("Adjunt 1",
					curDir,
					formRenderPDF,false);
			entryRenderAdjunt1.setToolTipText("Fitxer adjunt 1 pel renderitzat amb annexes");

			entryRenderAdjunt2 = new MyEntryFileChooser("Adjunt 2",
					curDir,
					formRenderPDF,false);
			entryRenderAdjunt2.setToolTipText("Fitxer adjunt 2 pel renderitzat amb annexes");


			entryRenderAdjunt3 = new MyEntryFileChooser("Adjunt 3",
					curDir,
					formRenderPDF,false);
			entryRenderAdjunt3.setToolTipText("Fitxer adjunt 3 pel renderitzat amb annexes");

			c = new GridBagConstraints();
			c.fill 	    = GridBagConstraints.HORIZONTAL;
			c.weightx 	= 1.0;
			c.weighty   = 0.0;
			c.gridx 	= 0;
			c.gridy 	= pos++;
			


			gridbag.setConstraints(formRenderPDF, c);

			add(formRenderPDF,c);

			// pels opcions d'extreure dades
			formExtreureDades.setBorder(BorderFactory.createTitledBorder("Opcions d'ús d'extreure dades"));

			// All three extraction options start unselected.
			checkExtreureAnnexos = new JCheckBox("extreure Annexos");
			checkExtreureAnnexos.setSelected(false);
			panellExtreureDades.add(checkExtreureAnnexos);
			
			checkExtreureComentaris = new JCheckBox("extreure Comentaris");
			checkExtreureComentaris.setSelected(false);
			panellExtreureDades.add(checkExtreureComentaris);
			
			checkExtreureXML = new JCheckBox("extreure XML");
			checkExtreureXML.setSelected(false);
			panellExtreureDades.add(checkExtreureXML);
			
			
			formExtreureDades.afegirUnaColumnaDreta(panellExtreureDades);
			
			c = new GridBagConstraints();
			c.fill 	    = GridBagConstraints.HORIZONTAL;
			c.weightx 	= 1.0;
			c.weighty   = 0.0;
			c.gridx 	= 0;
			c.gridy 	= pos++;
			gridbag.setConstraints(formExtreureDades, c);

			add(formExtreureDades);
			
			
			


			// els botons d'operació
			botoRenderitzar = new JButton("Renderitzar");
			botoExtreureAnnexos = new JButton("Extreure Annexos");
			botoExtreureComplexAnnexos = new JButton("Extreure Complex Annexos");
			botoExtreureXML = new JButton("Extreure XML");


			// Each operation button carries one of the OP_ commands, which actionPerformed checks
			// both in the shared validation and in its own worker block.
			botoRenderitzar.setActionCommand(OP_RenderPDF);
			botoRenderitzar.addActionListener(this);
			panellOperacions.add(botoRenderitzar);

			botoExtreureAnnexos.setActionCommand(OP_ExtreureAnnexos);
			botoExtreureAnnexos.addActionListener(this);
			panellOperacions.add(botoExtreureAnnexos);

			botoExtreureComplexAnnexos.setActionCommand(OP_ExtreureComplexAnnexos);
			botoExtreureComplexAnnexos.addActionListener(this);
			panellOperacions.add(botoExtreureComplexAnnexos);

			botoExtreureXML.setActionCommand(OP_ExtreureXML);
			botoExtreureXML.addActionListener(this);
			panellOperacions.add(botoExtreureXML);

			botoRenderitzar.setToolTipText("Invocar al servei de renderitzat");
			botoExtreureXML.setToolTipText("Invocar al servei de extreure XML");
			botoExtreureAnnexos.setToolTipText("Invocar al servei d'extreure annexos");
			botoExtreureComplexAnnexos.setToolTipText("Invocar al servei d'extreure complex annexos");


			c = new GridBagConstraints();
			c.fill 	    = GridBagConstraints.HORIZONTAL;
			c.weightx 	= 1.0;
			c.weighty   = 0.0;
			c.gridx 	= 0;
			c.gridy 	= pos++;
			gridbag.setConstraints(panellOperacions, c);

			add(panellOperacions);

			// el segon bloc d'operació
			botoExtreureComentaris = new JButton("Extreure Comentaris");
			b_RenderAnnexos	 = new JButton("Renderitzar Amb Annexes");
			b_ExtreureDades	 = new JButton("Extreure Dades");

			botoExtreureComentaris.setActionCommand(OP_ExtreureComentaris);
			botoExtreureComentaris.addActionListener(this);
			panellOperacions2.add(botoExtreureComentaris);

			b_RenderAnnexos.setActionCommand(OP_RenderPDFAnnexos);
			b_RenderAnnexos.addActionListener(this);
			panellOperacions2.add(b_RenderAnnexos);

			b_ExtreureDades.setActionCommand(OP_ExtreureDades);
			b_ExtreureDades.addActionListener(this);
			panellOperacions2.add(b_ExtreureDades);





			botoExtreureComentaris.setToolTipText("Invocar al servei d'extrure comentaris");
			b_RenderAnnexos.setToolTipText("Invocar al servei de renderitzat amb annexes");
			b_ExtreureDades.setToolTipText("Invocar al servei d'extreure dades");



			c = new GridBagConstraints();
			c.fill 	    = GridBagConstraints.HORIZONTAL;
			c.weightx 	= 1.0;
			c.weighty   = 0.0;
			c.gridx 	= 0;
			c.gridy 	= pos++;
			gridbag.setConstraints(panellOperacions2, c);

			add(panellOperacions2);
	

			// el panel de logs
			logPanel.setBorder(BorderFactory.createTitledBorder("log"));
			logPanel.setEditable(false);
			logPanel.setAutoscrolls(true);
			logPanel.setRows(5);
			// Wrapping the log text in a scroll pane with both scroll bars always shown keeps long
			// service messages readable without resizing the window.
			JScrollPane scrollPane = new JScrollPane(logPanel);

			scrollPane.setVerticalScrollBarPolicy(
					JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPane.setHorizontalScrollBarPolicy(
					JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

			scrollPane.setMaximumSize(new Dimension(200,200));

			logPanel.afegirSeparador();

			logPanel.afegirLiniaLog("Inicialitzat " + Version.getVersion());
			logPanel.afegirSeparador();


			c = new GridBagConstraints();
			c.fill 	    = GridBagConstraints.HORIZONTAL;
			c.weightx 	= 1.0;
			// Only this row has a nonzero weighty, so when the window is made taller than its
			// packed size all extra height goes to the log.
			c.weighty   = 1.0;
			c.gridx 	= 0;
			c.gridy 	= pos++;
			add(scrollPane,c);
			
			// finalment la barra de progrés, que s'oculta un cop mostrada la finestra
			progressBar.mostra();
			progressBar.setEnabled(false);

			c = new GridBagConstraints();
			c.fill 	    = GridBagConstraints.HORIZONTAL;
			c.weightx 	= 1.0;
			c.weighty   = 0.0;
			c.gridx 	= 0;
			c.gridy 	= pos++;
			add(progressBar,c);

			setDefaultCloseOperation(EXIT_ON_CLOSE);

			pack();
			// The packed size becomes the minimum, so the user cannot shrink the window below the
			// space the rows need.
			setMinimumSize(getSize());

			setVisible(true);

			// Centres the window on the screen; for a 1920 by 1080 screen and an 800 by 600
			// window, x is (1920 - 800) / 2 = 560 and y is (1080 - 600) / 2 = 240.
			Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
			int w = getSize().width;
			int h = getSize().height;
			int x = (dim.width - w) / 2;
			int y = (dim.height - h) / 2;

			setLocation(x,y);

			progressBar.oculta();



	}



	/**
	 * Every button event arrives here, and the action command decides which of the independent if
	 * blocks below run. All field values are first copied into final locals on the event thread,
	 * so the anonymous workers can capture them and never read the text components from the
	 * background thread.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		log.debug("event "+e);

		final String directoriSortida	= entryDirectoriSortida.getFixer();
		final String arxiuDades 			= entryDades.getFixer();
		final String urlServei 				= entryServei.getText();
		final String plantilla				= entryPlantilla.getText();
		final String ambit 				= entryAmbit.getText();
		final String aplicacio		= entryAplicacio.getText();
		final String format					= entryFormat.getText();

    	/* si es qualsevol de les operacions, fem verificacions senzilles*/

		if ( OP_ExtreureXML.equals(e.getActionCommand())
					|| OP_RenderPDF.equals(e.getActionCommand())
					|| OP_ExtreureComentaris.equals(e.getActionCommand())
					|| OP_ExtreureAnnexos.equals(e.getActionCommand())
					|| OP_ExtreureComplexAnnexos.equals(e.getActionCommand())
					|| OP_ExtreureDades.equals(e.getActionCommand())
					|| OP_RenderPDFAnnexos.equals(e.getActionCommand())) {
			// verifica que l'arxiu d'entrada existeixi
			log.debug("verificant existencia fitxer:"+arxiuDades);
			// Each failed check shows a dialog and returns before the controls are disabled, so a
			// rejected request leaves the window unchanged. Existence is checked before the type,
			// so a missing path and a path of the wrong kind get different messages.
			File f = new File(arxiuDades);
			if (!f.exists()) {
				JOptionPane.showMessageDialog(this,"[Arxiu de dades] El fitxer '"
														+ arxiuDades
														+ "' no existeix.");
				return;
			}

			if (!f.isFile()) {
				JOptionPane.showMessageDialog(this,"[Arxiu de dades] '"
														+ arxiuDades
														+ "' no es un fitxer.");
				return;
			}
			// verifica que el directori de sortida sigui un directori
			f = new File(directoriSortida);
			if (!f.exists()) {
				JOptionPane.showMessageDialog(this,"[Directori sortida] El directori de sortida '"
														+ directoriSortida
														+ "' no existeix.");
				return;
			}
			if (!f.isDirectory()) {
				JOptionPane.showMessageDialog(this,"[Directori sortida] El directori de sortida '"
														+ directoriSortida
														+ "' no es un directori vàlid");
				return;
			}
			// Rendering also needs the template, scope and application fields; a null or empty
			// value in any of them stops the request with a dialog.
			if (OP_RenderPDF.equals(e.getActionCommand()) ) {
				/* verificacions específiques del render */
				log.info("realitzant validacions especifiques render");
				if ( plantilla == null || plantilla.equals("") ) {
					JOptionPane.showMessageDialog(this,"[Plantilla] cal indicar la plantilla per rederitzar");
					return;
				}
				if ( ambit == null || ambit.equals("") ) {
					JOptionPane.showMessageDialog(this,"[Àmbit] cal indicar l'àmbit per rederitzar");
					return;
				}
				if ( aplicacio == null || aplicacio.equals("") ) {
					JOptionPane.showMessageDialog(this,"[Aplicació] cal indicar l'aplicació per rederitzar");
					return;
				}
			}
			if (OP_RenderPDFAnnexos.equals(e.getActionCommand()) ) {
				/* verificacions específiques del render amb annexos*/
				log.info("realitzant validacions especifiques render amb annexos");
				if ( plantilla == null || plantilla.equals("") ) {
					JOptionPane.showMessageDialog(this,"[Plantilla] cal indicar la plantilla per rederitzar");
					return;
				}
				if ( ambit == null || ambit.equals("") ) {
					JOptionPane.showMessageDialog(this,"[Àmbit] cal indicar l'àmbit per rederitzar");
					return;
				}
				if ( aplicacio == null || aplicacio.equals("") ) {
					JOptionPane.showMessageDialog(this,"[Aplicació] cal indicar l'aplicació per rederitzar");
					return;
				}
				/* a més verificacions dels adjunts */
				if (!hiHaAdjunts()) {
					JOptionPane.showMessageDialog(this,"[Adjunts] no hi ha adjunts per rederitzar");
					return;
				}
			}
			// From here the request is accepted. The controls stay disabled until propertyChange
			// sees acabat or the worker's DONE state, so only one operation runs at a time.
			logPanel.afegirSeparador();
			progressBar.mostra();
			// no permetem invocar més d'un alhora
			setBotonsEnabled(false);

			dataInici = System.currentTimeMillis();

		}
		// els esdeveniments
		if (OP_RenderPDF.equals(e.getActionCommand()) ) {

			log.info("inciant procés: renderitzar");
			// The worker runs doInBackground on a background thread and registers itself with a
			// new client for each run through addObserver. It fires estat with old value "" so the
			// new text always differs from it and the change is delivered. SwingWorker delivers
			// these events to listeners on the event thread.
			MySwingWorkerObserver sw = new MySwingWorkerObserver() {
				protected Object doInBackground() {
					ClientAmbGestioFitxers clientAmbGestioFitxers = new ClientAmbGestioFitxers();
					clientAmbGestioFitxers.addObserver(this);
					try {
						clientAmbGestioFitxers.render(urlServei
												, arxiuDades
												, directoriSortida
												, plantilla
												, ambit
												, aplicacio
												, format);
					} catch (Throwable e) {
						// render reports an Exception itself; an Error reaches the log here.
						firePropertyChange("estat",
								"", "Error: "+e);
					}
					// acabat is fired whether the call returned normally or an error text was
					// fired first, so the log shows the error line and then the duration.
					firePropertyChange("estat",
							"", "acabat");
					return true;
				}
			};
			// The listener is added before execute, so no estat or state event of this worker can
			// be fired before the frame is listening.
			sw.addPropertyChangeListener(this);
			sw.execute();
		}

		if ( OP_ExtreureAnnexos.equals(e.getActionCommand()) ){
			log.info("inciant procés: extreure annexos");
			MySwingWorkerObserver sw = new MySwingWorkerObserver() {
				protected Object doInBackground() {
					ClientAmbGestioFitxers clientAmbGestioFitxers = new ClientAmbGestioFitxers();
					clientAmbGestioFitxers.addObserver(this);
					// The result files are written to the chosen output directory by the client;
					// this worker only reports the end of the call.
					clientAmbGestioFitxers.extreureAnnexos(urlServei
														, arxiuDades
														, directoriSortida
														);
					firePropertyChange("estat",
							"", "acabat");
					return true;
				}
			};
			sw.addPropertyChangeListener(this);
			sw.execute();

		}

		if ( OP_ExtreureComplexAnnexos.equals(e.getActionCommand()) ){
			log.info("inciant procés: extreure complex annexos");
			MySwingWorkerObserver sw = new MySwingWorkerObserver() {
				protected Object doInBackground() {
					ClientAmbGestioFitxers clientAmbGestioFitxers = new ClientAmbGestioFitxers();
					clientAmbGestioFitxers.addObserver(this);
					clientAmbGestioFitxers.extreureComplexAnnexos(urlServei
														, arxiuDades
														, directoriSortida
														);
					firePropertyChange("estat",
							"", "acabat");
					return true;
				}
			};
			sw.addPropertyChangeListener(this);
			sw.execute();

		}



		if ( OP_ExtreureXML.equals(e.getActionCommand()) ){
			log.debug("inciant procés: extreure XML");
			MySwingWorkerObserver sw = new MySwingWorkerObserver() {
				protected Object doInBackground() {
					ClientAmbGestioFitxers clientAmbGestioFitxers = new ClientAmbGestioFitxers();
					clientAmbGestioFitxers.addObserver(this);
					try {
						// Any Throwable from the client call becomes an Error: text in the log
						// instead of ending the worker silently.
						clientAmbGestioFitxers.extreureXML(urlServei
														, arxiuDades
														, directoriSortida);
					}catch (Throwable e) {
						firePropertyChange("estat",
								"", "Error: "+e);
					}
					firePropertyChange("estat",
							"", "acabat");
					return true;
				}
			};
			sw.addPropertyChangeListener(this);
			sw.execute();

		}
		if ( OP_ExtreureComentaris.equals(e.getActionCommand()) ){
			log.debug("inciant procés: extreure Comentaris");
			MySwingWorkerObserver sw = new MySwingWorkerObserver() {
				protected Object doInBackground() {
					ClientAmbGestioFitxers clientAmbGestioFitxers = new ClientAmbGestioFitxers();
					clientAmbGestioFitxers.addObserver(this);
					try {
						clientAmbGestioFitxers.extreureComentaris(urlServei
														, arxiuDades
														, directoriSortida);
					} catch (Throwable e) {
						firePropertyChange("estat",
								"", "Error: "+e);
					}
					firePropertyChange("estat",
							"", "acabat");
					return true;
				}
			};
			sw.addPropertyChangeListener(this);
			sw.execute();
		}

		if ( OP_RenderPDFAnnexos.equals(e.getActionCommand()) ) {

			log.info("inciant procés: renderitzar am annexos");
			MySwingWorkerObserver sw = new MySwingWorkerObserver() {
				protected Object doInBackground() {
					ClientAmbGestioFitxers clientAmbGestioFitxers = new ClientAmbGestioFitxers();
					clientAmbGestioFitxers.addObserver(this);
					try {
						// Passes the chooser list built by hiHaAdjunts during validation; that
						// list is rebuilt only by the next Renderitzar Amb Annexes click, which
						// cannot happen until the controls are re-enabled.
						clientAmbGestioFitxers.renderPDFAnnexos(urlServei
															, arxiuDades
															, directoriSortida
															, plantilla
															, ambit
															, aplicacio
															, format
															, renderAdjunts );
					} catch (Throwable e) {
						firePropertyChange("estat",
								"", "Error: "+e);
					}
					firePropertyChange("estat",
							"", "acabat");
					return true;
				}
			};
			sw.addPropertyChangeListener(this);
			sw.execute();
		}

		// extreure dades
		if (OP_ExtreureDades.equals(e.getActionCommand()) ) {

			log.debug("inciant procés: extreure Dades");
			// verificacions específiques
			if ( ambit == null || ambit.equals("") ) {
				JOptionPane.showMessageDialog(this,"[Àmbit] cal indicar l'àmbit per extreure dades");
				setBotonsEnabled(true);
				progressBar.oculta();
				return;
			}
			if ( aplicacio == null || aplicacio.equals("") ) {
				JOptionPane.showMessageDialog(this,"[Aplicació] cal indicar l'aplicació per extreure dades");
				setBotonsEnabled(true);
				progressBar.oculta();
				return;
			}
			MySwingWorkerObserver sw = new MySwingWorkerObserver() {
				protected Object doInBackground() {
					ClientAmbGestioFitxers clientAmbGestioFitxers = new ClientAmbGestioFitxers();
					clientAmbGestioFitxers.addObserver(this);

					try {
						// The check boxes are handed over as components rather than as booleans.
						clientAmbGestioFitxers.extreureDades(urlServei
							, arxiuDades
							, directoriSortida
							, ambit
							, aplicacio
							, checkExtreureAnnexos
							, checkExtreureComentaris
							, checkExtreureXML);
					}catch (Throwable e) {
						firePropertyChange("estat",
								"", "Error: "+e);
					}
					firePropertyChange("estat",
							"", "acabat");
					return true;
				}
			};
			sw.addPropertyChangeListener(this);
			sw.execute();
		}
		
		// The environment commands are not in the operation list above, so they skip validation
		// and start no worker; each only replaces the service URL text, and the v7 and v8 buttons
		// use different hosts. The constructor's default URL equals the one set by v8 INT.
		if ("v7Integracio".equals(e.getActionCommand())) {
			entryServei.setText("http://integracio.www14.entorn.example/adobe_serveis/AppJava/services/ServeisAdobe");		
		}
		
		if ("v8Integracio".equals(e.getActionCommand())) {
			entryServei.setText("http://integracio.www15.entorn.example/adobe_serveis/AppJava/services/ServeisAdobe");		
		}
		
		if ("v7Preproduccio".equals(e.getActionCommand())) {
			entryServei.setText("http://preproduccio.www14.entorn.example/adobe_serveis/AppJava/services/ServeisAdobe");		
		}

		if ("v8Preproduccio".equals(e.getActionCommand())) {
			entryServei.setText("http://preproduccio.www15.entorn.example/adobe_serveis/AppJava/services/ServeisAdobe");		
		}
		
		if ("v7Produccio".equals(e.getActionCommand())) {
			entryServei.setText("http://www14.entorn.example/adobe_serveis/AppJava/services/ServeisAdobe");		
		}
		
		if ("v8Produccio".equals(e.getActionCommand())) {
			entryServei.setText("http://www15.entorn.example/adobe_serveis/AppJava/services/ServeisAdobe");		
		}
		log.debug("final tractament event");

	}

	/**
	 * Rebuilds renderAdjunts from the three attachment choosers and returns true if at least one
	 * was kept. A slot is kept only when its path is non-null, non-empty and names a regular file;
	 * missing paths and directories are skipped without a message. For example, slot 1 empty, slot
	 * 2 an existing file and slot 3 a directory leave only the second chooser in the list and
	 * return true; all three empty return false and leave the list empty.
	 */
	private boolean hiHaAdjunts() {

			boolean hiHaAnnex = false;

			// no arrosseguem els adjunts d'invocacions anteriors
			renderAdjunts.clear();

			String adjunt1 = entryRenderAdjunt1.getFixer();
			String adjunt2 = entryRenderAdjunt2.getFixer();
			String adjunt3 = entryRenderAdjunt3.getFixer();

			String[] adjunts = { adjunt1,adjunt2,adjunt3 };
			// The two arrays are index-aligned, so the path at adjunts[i] causes the chooser at
			// annexos[i] to be added.
			MyEntryFileChooser[] annexos = {  entryRenderAdjunt1,entryRenderAdjunt2,entryRenderAdjunt3  };

			for (int i = 0;i<adjunts.length;i++){
				if (adjunts[i] != null && !"".equals(adjunts[i])){
					File file = new File(adjunts[i]);
					if (file.isFile()) {
						renderAdjunts.add(annexos[i]);
						hiHaAnnex = true;
					}
				}

			}

			return hiHaAnnex;
	}

	/**
	 * Handles two kinds of event from the workers: SwingWorker's own state property, whose values
	 * are StateValue, and the estat texts, which are Strings. Other values, such as the Integer
	 * values of SwingWorker's progress property, match neither branch and are only logged.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		log.debug("propertyChange "+evt);
		log.debug("propertyChange new Value:"+evt.getNewValue());

		if (evt.getNewValue() instanceof SwingWorker.StateValue ){
			// DONE arrives after doInBackground has returned, so this branch also restores the
			// controls for a run that ended without firing acabat; after acabat it enables the
			// controls again and adds one more separator.
			if (SwingWorker.StateValue.DONE.equals(evt.getNewValue())) {
				setBotonsEnabled(true);
				progressBar.oculta();
				logPanel.afegirSeparador();
			}
		}
		if (evt.getNewValue().getClass() == String.class){
			String s = (String )evt.getNewValue() ;

			// Every estat text, error texts included, becomes the progress bar's label and a new
			// log line.
			progressBar.setString(s);
			logPanel.afegirLiniaLog(s);
			if ("acabat".equals(s)) {
				// The duration is measured from the click that started the run; a dataInici of
				// 1000 and a finish at 3500 log Durada: 2500 ms.
				long dataFi = System.currentTimeMillis();
				long temps = dataFi-dataInici;

				logPanel.afegirLiniaLog("Durada: "+temps+" ms.");
				setBotonsEnabled(true);
				progressBar.oculta();
				logPanel.afegirSeparador();
			}

		}


	}

	/**
	 * Toggles the seven operation buttons and the three extreure dades check boxes together. The
	 * environment buttons, text fields and file choosers are not touched, so they can still be
	 * edited while a run is in progress.
	 */
	private void setBotonsEnabled(boolean enabled){
		botoRenderitzar.setEnabled(enabled);
		botoExtreureAnnexos.setEnabled(enabled);
		botoExtreureComplexAnnexos.setEnabled(enabled);
		botoExtreureXML.setEnabled(enabled);
		botoExtreureComentaris.setEnabled(enabled);
		b_ExtreureDades.setEnabled(enabled);
		b_RenderAnnexos.setEnabled(enabled);
		
		checkExtreureAnnexos.setEnabled(enabled);
		checkExtreureComentaris.setEnabled(enabled);
		checkExtreureXML.setEnabled(enabled);
	}

	/**
	 * The component and window-state listener methods are registered in the constructor but do
	 * nothing, so resizing, moving or minimising the window triggers no code of this class.
	 */
	@Override
	public void componentHidden(ComponentEvent e) {
	}

	@Override
	public void componentMoved(ComponentEvent e) {
	}

	@Override
	public void componentResized(ComponentEvent e) {
	}

	@Override
	public void componentShown(ComponentEvent e) {
	}

	@Override
	public void windowStateChanged(WindowEvent e) {
	}
}
