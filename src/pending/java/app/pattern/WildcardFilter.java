/*
 * A name pattern that accepts what its base accepts, minus a set of excluded names seeded with a
 * *:* entry. addFilter excludes a name together with its namespace wildcard and its local-name
 * wildcard. accept builds a chain of ScopedPattern wrappers once, caches it and dispatches to it.
 */
package app.pattern;

import app.dive.AgentResult;
import app.dive.Pattern2;
import app.dive.PatternVisitor;
import app.dive.ScopedPattern;
import app.xmlname.QualifiedName;

import java.util.HashSet;

public final class WildcardFilter extends Pattern2 {
   public final Pattern2 base;
   public final HashSet<QualifiedName> filters;
   public Pattern2 compiled;

   public WildcardFilter(Pattern2 base) {
      this.filters = new HashSet();
      this.base = base;
      this.filters.add(new QualifiedName("*", "*"));
   }

   @Override
   public boolean matches(String namespaceUri, String localName) {
      // The exact pair passed in is looked up; no wildcard expansion happens in this check.
      return this.base.matches(namespaceUri, localName) && !this.filters.contains(new QualifiedName(namespaceUri, localName));
   }

   @Override
   public Object accept(PatternVisitor visitor) {
      // compiled is built on the first accept and reused afterwards, so filters added later do not
      // change it.
      if (this.compiled == null) {
         QualifiedName[] qnames = (QualifiedName[]) this.filters.toArray(new QualifiedName[0]);
         Pattern2 compiledBody = this.base;

         for (int i = 0; i < qnames.length; ++i) {
            QualifiedName q = qnames[i];
            // != compares references, so entries holding the * literal are skipped; for example,
            // after addFilter("u","a") only the u:a entry is wrapped, while u:*, *:a and *:* are
            // not.
            if (q.namespaceUri != "*" && q.localName != "*") {
               compiledBody = new ScopedPattern(compiledBody, new AgentResult(q.namespaceUri, q.localName), 1);
            }
         }

         this.compiled = compiledBody;
      }

      return this.compiled.accept(visitor);
   }

   public void addFilter(String namespaceUri, String localName) {
      this.filters.add(new QualifiedName(namespaceUri, localName));
      this.filters.add(new QualifiedName(namespaceUri, "*"));
      this.filters.add(new QualifiedName("*", localName));
   }
}
