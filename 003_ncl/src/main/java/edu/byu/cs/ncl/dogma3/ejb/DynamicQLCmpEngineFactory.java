package edu.byu.cs.ncl.dogma3.ejb;

import java.lang.reflect.Method;
import java.util.List;

import javax.ejb.EJBLocalObject;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;
import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.openejb.BeanContext;
import org.apache.openejb.OpenEJBException;
import org.apache.openejb.core.ThreadContext;
import org.apache.openejb.core.cmp.CmpCallback;
import org.apache.openejb.core.cmp.CmpEngine;
import org.apache.openejb.core.cmp.cmp2.Cmp2Util;
import org.apache.openejb.core.cmp.jpa.JpaCmpEngine;
import org.apache.openejb.core.cmp.jpa.JpaCmpEngineFactory;

/**
 * Host integration for OpenEJB's CMP container (set as its CmpEngineFactory in
 * META-INF/resources.xml). The homes declare findByDynamicQL(String ejbQl, Object[] args), a finder
 * whose query is given at run time, as their old container offered. The engine made here is
 * OpenEJB's JPA CMP engine, except that it answers findByDynamicQL by running the given EJB-QL,
 * with args as its positional parameters ?1, ?2, ..., on the CMP persistence unit; the container
 * turns the entities found into local objects.
 */
public class DynamicQLCmpEngineFactory extends JpaCmpEngineFactory {
    public static final String FINDER = "findByDynamicQL";

    public CmpEngine create() throws OpenEJBException {
        return new Engine(getCmpCallback());
    }

    static class Engine extends JpaCmpEngine {
        private final CmpCallback callback;
        private final Method entityManager;

        Engine(CmpCallback callback) throws OpenEJBException {
            super(callback);
            this.callback = callback;
            try {
                // OpenEJB's own lookup of the bean's CMP entity manager, which also registers the
                // listener that sends the entity callbacks.
                entityManager = JpaCmpEngine.class.getDeclaredMethod("getEntityManager", BeanContext.class);
                entityManager.setAccessible(true);
            } catch (Exception e) {
                throw new OpenEJBException("This OpenEJB has no JpaCmpEngine.getEntityManager", e);
            }
        }

        public List<Object> queryBeans(ThreadContext callContext, Method queryMethod, Object[] args) throws FinderException {
            if (!FINDER.equals(queryMethod.getName())) {
                return super.queryBeans(callContext, queryMethod, args);
            }
            String ejbQl = (String) args[0];
            Object[] params = (Object[]) args[1];
            try {
                EntityManager em = (EntityManager) entityManager.invoke(this, callContext.getBeanContext());
                Query query = em.createQuery(ejbQl);
                for (int i = 0; params != null && i < params.length; i++) {
                    Object param = params[i];
                    if (param instanceof EJBLocalObject) {
                        param = Cmp2Util.getEntityBean((EJBLocalObject) param);
                    }
                    query.setParameter(i + 1, param);
                }
                List<Object> results = query.getResultList();
                for (Object result : results) {
                    if (result instanceof EntityBean) {
                        callback.setEntityContext((EntityBean) result);
                        callback.ejbActivate((EntityBean) result);
                    }
                }
                return results;
            } catch (Exception e) {
                FinderException fe = new FinderException("Query failed: " + ejbQl + ": " + e);
                fe.initCause(e);
                throw fe;
            }
        }
    }
}
