/*
 * Prepares a lookup request that carries a single Contact: request stores the extension and hands
 * the listener to execute, send passes the Contact made in the constructor to process, and
 * appendParameters adds the REQ, EXT and CLIENT query fields.
 */
package ui;

import java.io.IOException;

import io.StringUtil;
import yellowpages.base.ApplicationBase;
import yellowpages.base.ApplicationListener;
import yellowpages.base.Contact;
import yellowpages.base.RequestBase;
import yellowpages.base.YellowPageException;

public class ClientRequest extends RequestBase
{
	private String extension;
	
	public ClientRequest(ApplicationBase application)
	{
		super(application);
		// send reads contacts[0], so this one slot must exist before any request runs.
		contacts = new Contact[1];
		contacts[0] = new Contact();		
	}

	public void appendParameters(StringBuffer buffer)
	{
		buffer.append("&REQ=1");
		buffer.append("&EXT=");
		buffer.append(StringUtil.urlEncode(extension));
		buffer.append("&CLIENT=");
		buffer.append(application.getDescriptor().getVersion());
	}

	public void send()
		throws IOException, YellowPageException
	{
		process(contacts[0]);
	}
	
	public void request(String extension, ApplicationListener listener)
	{
		this.extension = extension;
		execute(listener);
	}

}
