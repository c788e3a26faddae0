/*
 * Session bean that builds a snapshot of cluster load: node counts and, for each running job, how
 * many of its parts are out on nodes. The lifecycle callbacks are empty and the bean keeps no
 * fields beyond its logger, so every retrieveStatistics call starts from scratch.
 */
package edu.byu.cs.ncl.dogma3.control;

import edu.byu.cs.ncl.dogma3.client.data.Command;
import edu.byu.cs.ncl.dogma3.control.data.JobStatistics;
import edu.byu.cs.ncl.dogma3.control.data.Statistics;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocal;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.JobUtil;
import edu.byu.cs.ncl.dogma3.interfaces.PartLightValue;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

public class StatisticsBean implements SessionBean {
    private static final long serialVersionUID = 1L;
    
    static Logger logger = Logger.getLogger(StatisticsBean.class);
    
    /* (non-Javadoc)
     * @see javax.ejb.SessionBean#setSessionContext(javax.ejb.SessionContext)
     */
    public void setSessionContext(SessionContext sessionContext)
            throws EJBException, RemoteException {
        
    }

    /* (non-Javadoc)
     * @see javax.ejb.SessionBean#ejbRemove()
     */
    public void ejbRemove() throws EJBException, RemoteException {}

    /* (non-Javadoc)
     * @see javax.ejb.SessionBean#ejbActivate()
     */
    public void ejbActivate() throws EJBException, RemoteException {
    }

    /* (non-Javadoc)
     * @see javax.ejb.SessionBean#ejbPassivate()
     */
    public void ejbPassivate() throws EJBException, RemoteException {        
    }

    /* (non-Javadoc)
     * @see javax.ejb.SessionBean#ejbCreate()
     */
    public void ejbCreate() throws CreateException {    }
    
    /* (non-Javadoc)
     * @see javax.ejb.SessionBean#ejbPostCreate()
     */
    public void ejbPostCreate() throws CreateException {
    }
    
    public Statistics retrieveStatistics(){
        Statistics stats = new Statistics();
        // Current nodes come from the size of ClientInterfaceBean.getNodes and nodes in the system
        // from the size of getNodes_by_address, both read at call time.
        stats.setCurrentNodes(new Integer(ClientInterfaceBean.getNodes().size()));
        stats.setNodesInSystem(new Integer(ClientInterfaceBean.getNodes_by_address().size()));
        JobLocalHome home = null;
        try{
            home = JobUtil.getLocalHome();
            // Only jobs whose status is Command.start are listed; jobs in any other status are
            // left out.
            Collection jobs = home.findByStatus(Command.start);
            Iterator it = jobs.iterator();
            while(it.hasNext()){
                JobLocal job = (JobLocal)it.next();
                int count = 0;
                PartLightValue parts[] = job.getJobValue().getParts();
                for(int x = 0; x < parts.length; x++){
                    // A part counts when it has a node but no finish value. For example, parts
                    // (node 3, unfinished), (no node) and (node 5, finished) give a count of 1.
                    if(parts[x].getNodeid() != null && parts[x].getFinished() == null) count++;
                }
                stats.addJob(new JobStatistics(job.getDescription(),job.getId(),new Integer(count)));
            }
        }catch(NamingException e){
            // On a lookup or finder failure the error is logged, and the partly filled stats are
            // still returned, with node counts and any jobs already added.
            logger.error("Naming exception getting JobLocalHome.",e);
        }catch(FinderException e){
            logger.error("Finder exception getting running jobs.",e);
        }
        return stats;
    }
}
