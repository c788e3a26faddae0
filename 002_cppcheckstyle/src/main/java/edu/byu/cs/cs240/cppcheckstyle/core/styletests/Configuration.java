package edu.byu.cs.cs240.cppcheckstyle.core.styletests;

import edu.byu.cs.cs240.cppcheckstyle.CppCheckStylePlugin;
import edu.byu.cs.cs240.cppcheckstyle.core.LoadException;

import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The tests to run and their parameters. A test without an entry is disabled.
 * 
 * The file format is the one --print-defaults writes:
 * <pre>
 * &lt;CppCheckStyle&gt;
 *   &lt;Test name="FileLength"&gt;
 *     &lt;Parameter name="maxFileLength"&gt;1500&lt;/Parameter&gt;
 *   &lt;/Test&gt;
 * &lt;/CppCheckStyle&gt;
 * </pre>
 */
public class Configuration
{
	private Map<String, TestParameters> tests = new HashMap<String, TestParameters>();
	
	/** Enables every registered test with its default parameters. */
	public void loadDefaults()
	{
		tests.clear();
		
		for( IStyleTest test : CppCheckStylePlugin.getDefault().getTestManager().getTests() )
			tests.put( test.getName(), defaultsOf( test.getName() ) );
	}
	
	/**
	 * Enables only the tests listed in the file, each with its defaults overridden by the
	 * parameters the file gives.
	 */
	public void loadConfiguration( IPath path ) throws LoadException
	{
		Document doc;
		
		try
		{
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( path.toFile() );
		} catch( Exception e )
		{
			throw new LoadException( "Could not read configuration " + path, e );
		}
		
		Element root = doc.getDocumentElement();
		
		if( !root.getTagName().equals( "CppCheckStyle" ) )
			throw new LoadException( "Not a CppCheckStyle configuration: " + path );
		
		tests.clear();
		NodeList testElements = root.getElementsByTagName( "Test" );
		
		for( int i = 0; i < testElements.getLength(); i++ )
		{
			Element testElement = (Element) testElements.item( i );
			TestParameters params = defaultsOf( testElement.getAttribute( "name" ) );
			NodeList paramElements = testElement.getElementsByTagName( "Parameter" );
			
			for( int j = 0; j < paramElements.getLength(); j++ )
			{
				Element param = (Element) paramElements.item( j );
				params.setParameter( param.getAttribute( "name" ), param.getTextContent().trim() );
			}
			
			tests.put( testElement.getAttribute( "name" ), params );
		}
	}
	
	/**
	 * @return the parameters of the test, or null if the test is disabled
	 */
	public TestParameters getTestParamaters( String testName )
	{
		return tests.get( testName );
	}
	
	/** a copy of the test's defaults, empty when it has none or is unknown */
	private static TestParameters defaultsOf( String testName )
	{
		IStyleTest test = CppCheckStylePlugin.getDefault().getTestManager().getTest( testName );
		TestParameters defaults = ( test == null ) ? null : test.getDefaults();
		
		return ( defaults == null ) ? new TestParameters() : new TestParameters( defaults );
	}
}
