package com.ixnonia.ws.commons;

import java.util.Map;
import java.util.logging.Logger;

import org.restlet.Application;
import org.restlet.Context;
import org.restlet.Restlet;
import org.restlet.ext.spring.SpringContext;
import org.restlet.util.Template;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CommonsApplication extends Application {
	private Map<String, Restlet> resourceMap;

	public CommonsApplication(Context parentContext) {
		super(parentContext);
		System.setProperty("java.util.logging.config.file", "logging.config");
		Logger global = Logger.getLogger("");
		global.addHandler(new JdkLoggingToLog4jBridge());

		// The Spring context wraps the parent Restlet context, and applicationContext.xml from the
		// classpath becomes its parent bean source.
		SpringContext sc = new SpringContext(parentContext);
		sc.setParent(new ClassPathXmlApplicationContext("applicationContext.xml"));
		// The launcher reads this attribute right after construction to look up beans, so it must
		// be stored here.
		parentContext.getAttributes().put(AttributeMap.SPRING_CONTEXT, sc);

		// Each key is a URI template and each value is the Restlet (finder or guard) that serves it.
		resourceMap = (Map) sc.getBean("resourceMap");
	}

	public Restlet createRoot() {
		CommonsRouter router = new CommonsRouter(getContext());
		// Every configured path becomes its own route on the custom router.
		for (String uri : resourceMap.keySet()) {
			// equality matching for every configured resource path
			router.attach(uri, resourceMap.get(uri)).getTemplate().setMatchingMode(Template.MODE_EQUALS);
		}
		return router;
	}
}
