package edu.byu.cs.ncl.dogma3.ejb;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;

import javax.transaction.TransactionManager;

import org.apache.openejb.InterfaceType;
import org.apache.openejb.OpenEJBException;
import org.apache.openejb.core.cmp.CmpContainer;
import org.apache.openejb.core.cmp.cmp2.CmrSet;
import org.apache.openejb.spi.SecurityService;

/**
 * Host integration: OpenEJB's CMP container (declared in META-INF/resources.xml) with one
 * difference. The session beans add to a relation's collection and then hand the same collection
 * back to its setter (job.getFils().add(file); job.setFils(job.getFils())). OpenEJB's setter
 * empties the relation before reading the new members, so the collection given would be empty by
 * then; this container passes the setter a copy of a relation's collection instead.
 */
public class GridCmpContainer extends CmpContainer {

    public GridCmpContainer(Object id, TransactionManager transactionManager, SecurityService securityService,
                            String cmpEngineFactory) throws OpenEJBException {
        super(id, transactionManager, securityService, cmpEngineFactory);
    }

    public Object invoke(Object deployID, InterfaceType type, Class callInterface, Method callMethod, Object[] args,
                         Object primKey) throws OpenEJBException {
        if (args != null && args.length == 1 && args[0] instanceof CmrSet && callMethod.getName().startsWith("set")) {
            args = new Object[] {new ArrayList((Collection) args[0])};
        }
        return super.invoke(deployID, type, callInterface, callMethod, args, primKey);
    }
}
